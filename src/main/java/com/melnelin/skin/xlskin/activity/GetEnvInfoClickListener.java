/*
 * Button handler on BloothTestActivity that writes a green log line and then sends requestMode(3)
 * through the XlController singleton. It does not wait for or read any reply.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class GetEnvInfoClickListener implements View.OnClickListener {
    final BloothTestActivity activity;

    GetEnvInfoClickListener(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendLog(Color.GREEN, "发送获取环境信息请求");
        XlController.getInstance().requestMode(3);
    }
}
