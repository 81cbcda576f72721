/*
 * Runs when the user accepts reconnecting to the saved device in the dialog from onScanResult. The
 * dialog is dismissed, the frame animation is shown and started, and connectDevice is called with
 * boundDevice.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class ReconnectDeviceClickListener implements DialogInterface.OnClickListener {

    final BluetoothEventCallback outer;

    ReconnectDeviceClickListener(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.fragment.dismissDialog();
        if (this.outer.fragment.mFaimageView != null) {
            // A frame list of 4 is only made visible, with the other status views hidden. Any
            // other size is handled by startStateAnimation before the animation starts.
            if (this.outer.fragment.mFaimageView.getDrawableListSize() != 4) {
                this.outer.fragment.startStateAnimation();
            } else {
                this.outer.fragment.mFaimageView.setVisibility(View.VISIBLE);
                this.outer.fragment.imgview.setVisibility(View.GONE);
                this.outer.fragment.rotatingAnim.setVisibility(View.GONE);
                this.outer.fragment.mCircleTextImageView.setVisibility(View.GONE);
            }

            this.outer.fragment.mFaimageView.startAnimation();
        }

        // This call runs even when mFaimageView is null, so the connection attempt does not depend
        // on the animation view.
        XlController.getInstance().connectDevice(this.outer.fragment.boundDevice);
    }
}
