/*
 * Debounced click listener for the address field that passes the view to UserInfoActivity.onClick;
 * the binding reference is stored but never read here.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoAddressClickListener extends DebouncingOnClickListener {
    final UserInfoActivity_ViewBinding binding;
    final UserInfoActivity activity;

    UserInfoAddressClickListener(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }

}
