/*
 * Confirm button of the update prompt. It dismisses the dialog through the owning listener's
 * activity, then starts the SDK download task for the download URL of the release held in the
 * AppBean.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

class MainUpdateConfirmListener implements DialogInterface.OnClickListener {
    MainUpdateConfirmListener(MainUpdateListener parent, AppBean appBean) {
        this.parent = parent;
        this.appBean = appBean;
    }

    final MainUpdateListener parent;
    final AppBean appBean;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.dismissDialog();
        UpdateManagerListener.startDownloadTask(parent.activity, appBean.getDownloadURL());// 开始下载新的版本
    }
}
