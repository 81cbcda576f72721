/*
 * Relays a debounced tap on the get-code button to the activity's onClick, which acts by view; the
 * binding is stored but unused.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCodeClickAction extends DebouncingOnClickListener {

    LoginCodeClickAction(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
