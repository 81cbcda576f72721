/*
 * Debounced click handler created with the view binding. Each accepted click calls nextStep on the
 * measurement fragment.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextStepClickListener extends DebouncingOnClickListener {

    final MeasureStatusFragment_ViewBinding binding;
    final MeasureStatusFragment fragment;

    NextStepClickListener(MeasureStatusFragment_ViewBinding binding, MeasureStatusFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.nextStep();
    }
}
