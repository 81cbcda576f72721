/*
 * Handles the bind button of the no-bound-device dialog from onScanResult. The dialog is dismissed
 * first, then BindWareActivity is opened through the fragment's openActivity.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

import com.melnelin.skin.xlskin.activity.BindWareActivity;

class GoToBindClickListener implements DialogInterface.OnClickListener {

    final BluetoothEventCallback outer;

    GoToBindClickListener(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.fragment.dismissDialog();
        this.outer.fragment.openActivity(BindWareActivity.class);
    }
}
