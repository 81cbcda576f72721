/*
 * A debounced click handler made by UpdataWareActivity_ViewBinding. It calls the activity's
 * no-argument onClick and does not pass on the clicked view, and DebouncingOnClickListener drops
 * rapid repeat taps.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdataWareClickListener extends DebouncingOnClickListener {
    final UpdataWareActivity_ViewBinding binding;
    final UpdataWareActivity activity;

    UpdataWareClickListener(UpdataWareActivity_ViewBinding binding, UpdataWareActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
