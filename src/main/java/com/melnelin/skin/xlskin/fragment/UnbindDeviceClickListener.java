/*
 * Handles the other button of the reconnect dialog. After the dialog is dismissed, the level 1
 * icon is shown, the circle text and rotating view are hidden, and blueListener is removed from
 * XlController, so the fragment stops receiving its events. No connection is attempted and the
 * saved device is left as it is.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class UnbindDeviceClickListener implements DialogInterface.OnClickListener {

    final BluetoothEventCallback outer;

    UnbindDeviceClickListener(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.fragment.dismissDialog();
        this.outer.fragment.imgview.setVisibility(View.VISIBLE);
        this.outer.fragment.imgview.setImageLevel(1);
        this.outer.fragment.mCircleTextImageView.setVisibility(View.GONE);
        this.outer.fragment.rotatingAnim.setVisibility(View.GONE);
        XlController.getInstance().removeListener(this.outer.fragment.blueListener);
    }
}
