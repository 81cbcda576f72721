/*
 * Second listener of the post-connection dialog: it sets the tip text to connected, closes the
 * dialog and starts binding through the activity's bindWare.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareConnectedDialogListener implements DialogInterface.OnClickListener {
    final BindWareBluetoothCallback callback;

    BindWareConnectedDialogListener(BindWareBluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.textTips.setText("设备连接成功");
        this.callback.activity.dismissDialog();
        this.callback.activity.bindWare();
    }
}
