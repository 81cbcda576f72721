/*
 * Button handler on BloothTestActivity that logs a green line for a skin test request and then
 * sends requestConfig(4) through the XlController singleton. It does not wait for or read any
 * reply.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class SkinTestClickListener implements View.OnClickListener {
    final BloothTestActivity activity;

    SkinTestClickListener(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendLog(Color.GREEN, "发送皮肤测试请求");
        XlController.getInstance().requestConfig(4);
    }
}
