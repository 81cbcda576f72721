package com.melnelin.skin.xlskin.activity;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.appManager.finish(activity);
    }
}
