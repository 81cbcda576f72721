/*
 * Butterknife-bound click handler for the care-track result screen. The debouncing base drops
 * repeat clicks until it re-enables, and each accepted click calls the activity's no-argument
 * onClick without the view.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CareTrackResultDebounceClickListener extends DebouncingOnClickListener {
    final CareTrackResultActivity_ViewBinding binding;
    final CareTrackResultActivity activity;

    CareTrackResultDebounceClickListener(CareTrackResultActivity_ViewBinding binding, CareTrackResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
