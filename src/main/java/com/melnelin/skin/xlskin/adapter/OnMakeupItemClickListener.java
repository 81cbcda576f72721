/*
 * Callback that receives the list position of a clicked makeup item.
 */
package com.melnelin.skin.xlskin.adapter;

public interface OnMakeupItemClickListener {
    void onItemClick(int position);
}
