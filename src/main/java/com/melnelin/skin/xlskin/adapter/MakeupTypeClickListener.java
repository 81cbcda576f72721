/*
 * Reports a click on one type row as a type selection at its captured position. It skips the call
 * when the adapter has no listener.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;

class MakeupTypeClickListener implements View.OnClickListener {
    final MakeupTypeAdapter adapter;
    private int position;
    public MakeupTypeClickListener(MakeupTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.listener != null){
            adapter.listener.onTypeSelected(position);
        }
    }
}
