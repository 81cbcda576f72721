/*
 * Button handler that logs the skin test request in green, then calls requestConfig(4) on the
 * shared controller.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class SkinTestClickListener implements View.OnClickListener {

    final MainActivity activity;

    SkinTestClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendLog(Color.GREEN, "发送皮肤测试请求");
        XlController.getInstance().requestConfig(4);
    }
}
