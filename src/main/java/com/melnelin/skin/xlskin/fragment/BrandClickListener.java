/*
 * Forwards debounced clicks to target.onBrandClick. DebouncingOnClickListener drops clicks that
 * arrive in rapid succession, and doClick never reads the stored binding.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BrandClickListener extends DebouncingOnClickListener {
    final SelectMakeupFragment_ViewBinding binding;
    final SelectMakeupFragment target;

    BrandClickListener(SelectMakeupFragment_ViewBinding binding, SelectMakeupFragment target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onBrandClick();
    }
}
