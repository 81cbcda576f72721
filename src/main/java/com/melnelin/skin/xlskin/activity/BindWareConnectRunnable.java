package com.melnelin.skin.xlskin.activity;

import com.solmemex.xlbluesdk.controller.BlueController;

/**
 * 描述：注册蓝牙回调并开始扫描
 * <p>
 */
class BindWareConnectRunnable implements Runnable {
    final BindWareActivity activity;

    BindWareConnectRunnable(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registerBlueCallback();
        BlueController.getInstance().startScan();
    }
}
