/*
 * Debounced click handler that forwards taps to SkinMeasureListActivity.onClick. That method takes
 * no view argument, so the activity does not learn which view was tapped.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkinMeasureListViewClickListener extends DebouncingOnClickListener {
    final SkinMeasureListActivity_ViewBinding binding;
    final SkinMeasureListActivity               activity;

    SkinMeasureListViewClickListener(SkinMeasureListActivity_ViewBinding binding,
            SkinMeasureListActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
