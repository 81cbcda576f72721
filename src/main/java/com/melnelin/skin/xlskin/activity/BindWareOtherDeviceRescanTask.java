/*
 * Increments the static BindWareActivity.scanIndex, then calls reconnectDevice on the activity
 * held by the callback, in that order.
 */
package com.melnelin.skin.xlskin.activity;

class BindWareOtherDeviceRescanTask implements Runnable {
    final BindWareBluetoothCallback callback;

    BindWareOtherDeviceRescanTask(BindWareBluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BindWareActivity.scanIndex = BindWareActivity.scanIndex + 1;
        this.callback.activity.reconnectDevice();
    }
}
