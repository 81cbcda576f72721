/*
 * Callback that receives the list position of a clicked makeup type.
 */
package com.melnelin.skin.xlskin.adapter;

public interface OnMakeupTypeSelectListener {
    void onTypeSelected(int position);
}
