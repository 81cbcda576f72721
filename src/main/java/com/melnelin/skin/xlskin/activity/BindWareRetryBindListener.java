/*
 * Dialog button handler that closes the dialog and calls bindWare again, sending a fresh bind
 * request.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareRetryBindListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareRetryBindListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.bindWare();
    }

}
