/*
 * Debounced click handler that passes the clicked view to the question select activity's onClick,
 * the same target the jump listener calls; it keeps the view binding beside the activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
    final SkinQuestionSelectActivity_ViewBinding binding;
    final SkinQuestionSelectActivity activity;

    NextClickListener(SkinQuestionSelectActivity_ViewBinding binding, SkinQuestionSelectActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
