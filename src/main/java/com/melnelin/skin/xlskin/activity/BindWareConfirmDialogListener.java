/*
 * Dialog button handler that closes the dialog, drops the Bluetooth connection and then finishes
 * the activity through the app manager, in that order.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

import com.solmemex.xlbluesdk.control.XlController;

class BindWareConfirmDialogListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareConfirmDialogListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
        XlController.getInstance().disconnect();
        this.activity.app.appManager.finish(this.activity);
    }
}
