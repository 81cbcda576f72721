/*
 * Debounced click handler created with the view binding. Each accepted click calls startMeasure on
 * the hint fragment.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartMeasureClickListener extends DebouncingOnClickListener {

    final NoMeasureDataHintFragment_ViewBinding binding;
    final NoMeasureDataHintFragment fragment;

    StartMeasureClickListener(NoMeasureDataHintFragment_ViewBinding binding, NoMeasureDataHintFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.startMeasure();
    }
}
