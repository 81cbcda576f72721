/*
 * Click listener that MainActivity_ViewBinding attaches to the skin-check tile. After
 * butterknife's debouncing filters repeat taps, it passes the view to MainActivity.onClick, which
 * opens ChooseSkinActivity for this id.
 */
package com.melnelin.skin.xlskin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkinCheckClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding bindingRef;
    final MainActivity activity;

    SkinCheckClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.bindingRef = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
