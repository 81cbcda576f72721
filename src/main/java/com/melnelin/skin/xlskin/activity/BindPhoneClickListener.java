/*
 * Debounced click handler that forwards a tap on its view to BindPhoneActivity.bindPhone,
 * whichever view was clicked.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity              activity;

    BindPhoneClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for taps that are not rapid repeats, so a quick
     * double tap triggers a single bind attempt.
     */
    @Override
    public void doClick(View view) {
        activity.bindPhone();
    }
}
