/*
 * Debounced click handler set up through the view binding. It forwards a tap to
 * OtherPartsActivity.onClick, which takes no view, so every view using it triggers the same
 * action.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherPartsViewClickListener extends DebouncingOnClickListener {
    final OtherPartsActivity_ViewBinding binding;
    final OtherPartsActivity               activity;

    OtherPartsViewClickListener(OtherPartsActivity_ViewBinding binding,
            OtherPartsActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
