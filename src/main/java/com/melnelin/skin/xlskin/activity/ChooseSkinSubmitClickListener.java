/*
 * Debounced Butterknife click handler for the submit control of the skin-choice screen. It
 * forwards the clicked view to the same onClick(View) that the image handler calls.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseSkinSubmitClickListener extends DebouncingOnClickListener {
    final ChooseSkinActivity_ViewBinding binding;
    final ChooseSkinActivity activity;

    ChooseSkinSubmitClickListener(ChooseSkinActivity_ViewBinding binding, ChooseSkinActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
