/*
 * Debounced click handler that holds the bind-phone view binding and its activity. Each click that
 * passes the library's debounce calls the activity's getVerifyCode.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneVerifyClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    BindPhoneVerifyClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getVerifyCode();
    }
}
