/*
 * First listener of the post-connection dialog: it disconnects, closes the dialog and advances the
 * static scanIndex by one, but starts no new connection or scan itself.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

import com.solmemex.xlbluesdk.control.XlController;

class BindWareRetryScanListener implements DialogInterface.OnClickListener {
    final BindWareBluetoothCallback callback;

    BindWareRetryScanListener(BindWareBluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XlController.getInstance().disconnect();
        this.callback.activity.dismissDialog();
        BindWareActivity.scanIndex = BindWareActivity.scanIndex + 1;
    }
}
