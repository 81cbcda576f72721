/*
 * Forwards a click on one makeup item to the adapter's item listener, using the position captured
 * at construction. The click is ignored when no listener is set.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;

class MakeupClickListener implements View.OnClickListener {
    final MakeupAdapter adapter;
    private int position;
    public MakeupClickListener(MakeupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.listener != null){
            adapter.listener.onItemClick(position);
        }
    }
}
