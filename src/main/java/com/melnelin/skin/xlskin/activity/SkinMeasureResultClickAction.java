/*
 * Debounced click handler for the measure result screen that calls the activity's no-argument
 * onClick, dropping the view; the base class filters out rapid repeat clicks.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkinMeasureResultClickAction extends DebouncingOnClickListener {
    final SkinMeasureResultActivity_ViewBinding binding;
    final SkinMeasureResultActivity activity;

    SkinMeasureResultClickAction(SkinMeasureResultActivity_ViewBinding binding, SkinMeasureResultActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
