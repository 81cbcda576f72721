/*
 * Click handler tied to one brand row's position. On click it passes that position to the brand
 * adapter's selection listener, and does nothing if no listener is set.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;

public class MakeupBrandClickListener implements View.OnClickListener {
    final MakeupBrandAdapter adapter;
    private int position;
    public MakeupBrandClickListener(MakeupBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.listener != null){
            adapter.listener.onBrandSelected(position);
        }
    }
}
