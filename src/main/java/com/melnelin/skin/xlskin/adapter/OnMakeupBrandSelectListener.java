/*
 * Callback that receives the list position of a clicked brand entry.
 */
package com.melnelin.skin.xlskin.adapter;

public interface OnMakeupBrandSelectListener {
    void onBrandSelected(int position);
}
