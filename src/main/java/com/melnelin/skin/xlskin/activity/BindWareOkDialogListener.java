/*
 * Dialog button handler that closes the dialog first and then calls bindWare, the same steps
 * BindWareRetryBindListener takes.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareOkDialogListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareOkDialogListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
        this.activity.bindWare();
    }
}
