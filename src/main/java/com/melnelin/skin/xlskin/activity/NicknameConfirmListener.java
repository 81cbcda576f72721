/*
 * Confirms the nickname dialog. It first closes the dialog whatever the input, ignores empty text
 * and rejects more than 15 characters; otherwise it shows the new nickname and posts it to the
 * server.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.melnelin.skin.xlskin.widgets.ClearEditText;

/**
 * 描述：设置用户昵称的确认监听
 * <p>
 */
class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final ClearEditText text;

    NicknameConfirmListener(UserInfoActivity activity, ClearEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(text.getText())) {
            // length counts UTF-16 chars, so 15 Chinese characters are accepted and 16 are
            // rejected.
            if (text.getText().length() > 15) {
                activity.showToast("字数超过限制");
            } else {
                activity.nikname.setText(text.getText());
                // Setting dialogFlag true makes UpdateFieldCallback, on success, store the value
                // under nikName and broadcast the nickname change.
                activity.dialogFlag = true;
                activity.postWithToken("https://service.example:9080/app/mobile/userInfo/updateNickname?",
                        "nickname", text.getText().toString());
            }
        }
    }
}
