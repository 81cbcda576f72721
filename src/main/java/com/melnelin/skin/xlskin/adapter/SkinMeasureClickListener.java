/*
 * Click handler for one skin measure row. On click it passes the row position captured at bind
 * time, plus the clicked view, to the adapter's item listener.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;

class SkinMeasureClickListener implements View.OnClickListener {

    final int position;
    final SkinMeasureListAdapter adapter;
    SkinMeasureClickListener(SkinMeasureListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position,view);
    }
}
