/*
 * Registers BindWareActivity's Bluetooth callback and then starts a device scan through the shared
 * XlController instance.
 */
package com.melnelin.skin.xlskin.activity;

import com.solmemex.xlbluesdk.control.XlController;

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
        // The callback is registered before scanning starts, so it is in place before any scan
        // events can arrive.
        activity.registerBlueCallback();
        XlController.getInstance().startScan();
    }
}
