/*
 * Button handler that writes the battery request to the activity's log in green, then calls
 * sendStatusRequest(0) on the shared controller.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class BatteryClickListener implements View.OnClickListener {

    final MainActivity activity;

    BatteryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.appendLog(Color.GREEN, "发送获取电量信息请求");
        XlController.getInstance().sendStatusRequest(0);
    }
}
