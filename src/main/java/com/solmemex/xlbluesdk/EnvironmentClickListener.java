/*
 * Button handler that logs the environment request in green, then calls requestMode(3) on the
 * shared controller instance.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class EnvironmentClickListener implements View.OnClickListener {

    final MainActivity activity;

    EnvironmentClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.appendLog(Color.GREEN, "发送获取环境信息请求");
        XlController.getInstance().requestMode(3);
    }
}
