/*
 * Sends a debounced click on the gender field to the activity's common onClick, which decides by
 * the view what to do; the stored binding is not used in this class.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InformationGenderClickAction extends DebouncingOnClickListener {

    InformationGenderClickAction(InformationActivity_ViewBinding binding, InformationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    final InformationActivity_ViewBinding binding;
    final InformationActivity activity;

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
