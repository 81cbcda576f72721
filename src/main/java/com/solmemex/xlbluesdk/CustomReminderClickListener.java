/*
 * Button handler that logs the reminder request in green, then sends one fixed setting to the
 * controller: 500, true, three zero bytes and 2.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class CustomReminderClickListener implements View.OnClickListener {

    final MainActivity activity;

    CustomReminderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.appendLog(Color.GREEN, "发送自定义提醒请求");
        XlController.getInstance().sendSetting(500, true, (byte) 0, (byte) 0, (byte) 0, 2);
    }
}
