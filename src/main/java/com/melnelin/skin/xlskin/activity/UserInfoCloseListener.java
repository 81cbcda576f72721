/*
 * Handles a dialog button by closing the prompt through the activity's dismissDialog, not through
 * the DialogInterface it receives.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：关闭信息操作提示框的监听
 * <p>
 */
class UserInfoCloseListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCloseListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
