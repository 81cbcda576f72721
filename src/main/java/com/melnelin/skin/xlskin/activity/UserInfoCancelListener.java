/*
 * Handles a dialog's cancel button by dismissing only the dialog it belongs to; the stored
 * activity reference is never used.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：用户信息操作的取消监听
 * <p>
 */
class UserInfoCancelListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCancelListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
