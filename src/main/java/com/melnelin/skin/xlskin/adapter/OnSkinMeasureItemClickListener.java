/*
 * Callback that receives a clicked row's position together with the clicked view.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;

public interface OnSkinMeasureItemClickListener {
    void onItemClick(int position, View view);
}
