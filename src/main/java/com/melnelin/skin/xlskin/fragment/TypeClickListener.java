package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding for the type button. It only forwards to onTypeClick.
 */
class TypeClickListener extends DebouncingOnClickListener {
    final SelectMakeupFragment_ViewBinding binding;
    final SelectMakeupFragment target;

    TypeClickListener(SelectMakeupFragment_ViewBinding selectmakeupfragment_viewbinding, SelectMakeupFragment selectmakeupfragment) {
        super();
        binding = selectmakeupfragment_viewbinding;
        target = selectmakeupfragment;
    }

    @Override
    public void doClick(View view) {
        target.onTypeClick();
    }
}
