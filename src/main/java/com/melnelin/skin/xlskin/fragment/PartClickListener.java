package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that only forwards the click to the fragment's onClick.
 */
class PartClickListener extends DebouncingOnClickListener {
    final SelectPartFragment_ViewBinding binding;
    final SelectPartFragment target;

    PartClickListener(SelectPartFragment_ViewBinding selectpartfragment_viewbinding, SelectPartFragment selectpartfragment) {
        super();
        binding = selectpartfragment_viewbinding;
        target = selectpartfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
