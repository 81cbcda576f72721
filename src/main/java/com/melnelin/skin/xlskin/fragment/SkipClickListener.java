/*
 * Forwards debounced clicks to target.onSkipClick. DebouncingOnClickListener drops clicks that
 * arrive in rapid succession, and doClick never reads the stored binding.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipClickListener extends DebouncingOnClickListener {
    final SelectMakeupFragment_ViewBinding binding;
    final SelectMakeupFragment target;

    SkipClickListener(SelectMakeupFragment_ViewBinding binding, SelectMakeupFragment target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onSkipClick();
    }
}
