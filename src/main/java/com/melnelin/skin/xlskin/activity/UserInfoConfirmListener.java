/*
 * Handles a dialog button that first requests the user info again through loadUserInfo and then
 * closes the prompt through the activity's dismissDialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：重载用户信息的监听事件
 * <p>
 */
class UserInfoConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadUserInfo();
        activity.dismissDialog();
    }
}
