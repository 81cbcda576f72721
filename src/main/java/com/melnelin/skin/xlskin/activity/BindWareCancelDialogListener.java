package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

/**
 * Dialog button that closes the dialog and retries binding, the same as the OK listener.
 */
class BindWareCancelDialogListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareCancelDialogListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.bindWare();
    }

}
