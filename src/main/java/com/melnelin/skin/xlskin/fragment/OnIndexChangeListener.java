/*
 * Callback that receives the new banner position whenever the selected page changes.
 */
package com.melnelin.skin.xlskin.fragment;

public interface OnIndexChangeListener {

    public abstract void onIndexChanged(int position);
}
