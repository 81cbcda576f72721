/*
 * A button click on the dialog only calls dismissDialog on the activity held by the given
 * SdkCallbackImpl; the which argument is ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * 描述：关闭升级失败提示框的事件监听
 * <p>
 */
class UpdataWareDismissListener implements DialogInterface.OnClickListener {
    private final SdkCallbackImpl listener;

    UpdataWareDismissListener(SdkCallbackImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.dismissDialog();
    }
}
