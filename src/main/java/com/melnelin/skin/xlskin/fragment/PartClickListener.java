/*
 * Forwards debounced clicks to target.onClick. DebouncingOnClickListener drops clicks that arrive
 * in rapid succession, and doClick never reads the stored binding.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PartClickListener extends DebouncingOnClickListener {
    final SelectPartFragment_ViewBinding binding;
    final SelectPartFragment target;

    PartClickListener(SelectPartFragment_ViewBinding binding, SelectPartFragment target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
