/*
 * Handles a dialog button that only calls the activity's dismissDialog; the DialogInterface passed
 * in is left untouched.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：关闭提示框的监听
 * <p>
 */
class UserInfoDismissListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoDismissListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
