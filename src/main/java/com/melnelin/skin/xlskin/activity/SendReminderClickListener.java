/*
 * Test-screen button handler that logs a green line and sends one fixed setting through the
 * XlController singleton: sendSetting with 500, true, three zero bytes and 2. Every click sends
 * the same values.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class SendReminderClickListener implements View.OnClickListener {
    final BloothTestActivity activity;

    SendReminderClickListener(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //发送提醒指令
        activity.appendLog(Color.GREEN, "发送自定义提醒请求");
        XlController.getInstance().sendSetting(500, true, (byte) 0, (byte) 0,
                (byte) 0, 2);
    }
}
