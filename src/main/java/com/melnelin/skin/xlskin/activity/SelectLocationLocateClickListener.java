/*
 * Debounced click handler that hands the clicked view to SelectLocationActivity.onClick, the
 * method shared with the countries and province listeners.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectLocationLocateClickListener extends DebouncingOnClickListener {
    final SelectLocationActivity_ViewBinding binding;
    final SelectLocationActivity               activity;

    SelectLocationLocateClickListener(SelectLocationActivity_ViewBinding binding,
            SelectLocationActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view is passed on unchanged so the shared onClick receives the view that was tapped;
     * rapid repeat taps never get here.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
