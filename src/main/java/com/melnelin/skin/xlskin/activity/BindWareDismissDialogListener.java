/*
 * Dialog button handler whose only effect is closing the activity's current dialog; no Bluetooth
 * or binding state is changed.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareDismissDialogListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareDismissDialogListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
    }
}
