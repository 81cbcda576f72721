/*
 * Button handler that logs the version request in green, then calls requestInfo(1) on the shared
 * controller.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class VersionClickListener implements View.OnClickListener {

    final MainActivity activity;

    VersionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.appendLog(Color.GREEN, "发送获取版本信息请求");
        XlController.getInstance().requestInfo(1);
    }
}
