/*
 * Handles the back button by closing UserInfoActivity through the app's activity manager instead
 * of calling finish directly.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.appManager.finish(activity);
    }
}
