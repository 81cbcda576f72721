/*
 * Click handler that starts a controller scan and then logs the start in black; results arrive
 * through the registered ControllerListener's onScanResult.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class BloothTestStartScanListener implements View.OnClickListener {
    final BloothTestActivity activity;

    BloothTestStartScanListener(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XlController.getInstance().startScan();
        this.activity.appendLog(Color.BLACK, "开始蓝牙搜索设备......");
    }
}
