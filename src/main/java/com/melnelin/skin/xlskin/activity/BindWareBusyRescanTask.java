/*
 * Posted after error code 7, it advances the static scanIndex by one and then calls the activity's
 * reconnectDevice.
 */
package com.melnelin.skin.xlskin.activity;

class BindWareBusyRescanTask implements Runnable {
    final BindWareBluetoothCallback callback;

    BindWareBusyRescanTask(BindWareBluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BindWareActivity.scanIndex = BindWareActivity.scanIndex + 1;
        this.callback.activity.reconnectDevice();
    }
}
