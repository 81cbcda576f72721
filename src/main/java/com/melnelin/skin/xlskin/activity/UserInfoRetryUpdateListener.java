/*
 * Handles a dialog's retry button. It sends the stored url, field and value again through
 * postWithToken and then closes the prompt with dismissDialog. The three values are the ones
 * captured when this listener was built.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：重试用户信息修改操作监听
 * <p>
 */
class UserInfoRetryUpdateListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final String url;
    final String field;
    final String value;

    UserInfoRetryUpdateListener(UserInfoActivity activity, String url, String field, String value) {
        this.activity = activity;
        this.url = url;
        this.field = field;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.postWithToken(url, field, value);
        activity.dismissDialog();
    }
}
