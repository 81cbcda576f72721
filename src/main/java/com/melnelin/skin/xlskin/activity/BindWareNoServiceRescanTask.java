/*
 * Posted after error code 8 (no characteristic or service to enable), it advances the static
 * scanIndex by one, then calls reconnectDevice.
 */
package com.melnelin.skin.xlskin.activity;

class BindWareNoServiceRescanTask implements Runnable {
    final BindWareBluetoothCallback callback;

    BindWareNoServiceRescanTask(BindWareBluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BindWareActivity.scanIndex = BindWareActivity.scanIndex + 1;
        this.callback.activity.reconnectDevice();
    }
}
