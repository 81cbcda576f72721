/*
 * Debounced click forwarder that hands each accepted click and its view to the main activity's
 * onClick, shared with the other Main*ClickListener forwarders.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainSkinCheckClickListener extends DebouncingOnClickListener {
    final Main2Activity_ViewBinding binding;
    final Main2Activity activity;

    MainSkinCheckClickListener(Main2Activity_ViewBinding binding, Main2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
