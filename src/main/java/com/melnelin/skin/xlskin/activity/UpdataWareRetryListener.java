/*
 * Acts as the retry button of the upgrade-failure dialog built in SdkCallbackImpl.onProgress. It
 * closes the dialog and resets the progress bar. If the downloaded firmware file still exists, it
 * marks the status as uploading, re-adds the SDK callback and starts the upgrade from that file.
 * When the file is gone, it hides the bar, sets downloadStage to 0 and shows on the button that
 * the file does not exist.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

/**
 * 描述：检测升级文件并重新升级的事件监听
 * <p>
 */
class UpdataWareRetryListener implements DialogInterface.OnClickListener {
    private final SdkCallbackImpl listener;

    UpdataWareRetryListener(SdkCallbackImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.dismissDialog();
        listener.activity.progressBar.setVisibility(View.VISIBLE);
        listener.activity.progressBar.setProgress(0);
        if (listener.activity.firmwareFile.exists()) {
            listener.activity.wareStatus = UpdataWareActivity.STATUS_UPLOADING;
            // the home page's listener clears every listener when a failed upgrade drops the link
            XlController.getInstance().addListener(listener);
            XlController.getInstance().startDfuFromUri(Uri.fromFile(listener.activity.firmwareFile));
            listener.activity.butupdata.setText("正在升级硬件...");
        } else {
            listener.activity.progressBar.setVisibility(View.GONE);
            listener.activity.downloadStage = 0;
            listener.activity.butupdata.setText("文件不存在");
        }
    }
}
