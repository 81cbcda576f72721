/*
 * Dismisses the no-bound-device dialog opened by onScanResult and does nothing else, so the view
 * stays in the disconnected state set before the dialog opened.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

class DisconnectClickListener implements DialogInterface.OnClickListener {

    final BluetoothEventCallback outer;

    DisconnectClickListener(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.fragment.dismissDialog();
    }
}
