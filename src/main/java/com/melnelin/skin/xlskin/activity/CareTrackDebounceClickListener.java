/*
 * Butterknife-bound click handler for the care-track screen. Each debounced click calls the
 * activity's no-argument onClick, so the clicked view is not passed on.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CareTrackDebounceClickListener extends DebouncingOnClickListener {
    final CareTrackActivity_ViewBinding binding;
    final CareTrackActivity activity;

    CareTrackDebounceClickListener(CareTrackActivity_ViewBinding binding, CareTrackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
