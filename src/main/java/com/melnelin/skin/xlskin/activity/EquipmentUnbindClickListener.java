/*
 * Debounced Butterknife click handler for the unbind control of the equipment status screen. It
 * passes the clicked view to the same onClick(View) as the firmware handler, so that method
 * receives the view that fired.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EquipmentUnbindClickListener extends DebouncingOnClickListener {
    final EquipmentStatusActivity_ViewBinding binding;
    final EquipmentStatusActivity activity;

    EquipmentUnbindClickListener(EquipmentStatusActivity_ViewBinding binding, EquipmentStatusActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
