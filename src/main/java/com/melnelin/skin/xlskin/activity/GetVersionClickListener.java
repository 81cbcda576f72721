/*
 * Button handler on BloothTestActivity that logs a green line announcing a version-info request,
 * then sends requestInfo(1) through the XlController singleton without waiting for a reply.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class GetVersionClickListener implements View.OnClickListener {
    final BloothTestActivity activity;

    GetVersionClickListener(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendLog(Color.GREEN, "发送获取版本信息请求");
        XlController.getInstance().requestInfo(1);
    }
}
