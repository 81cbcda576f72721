/*
 * Cancel button handler for dialogs on the equipment status screen. It only dismisses the dialog
 * and changes no device or binding state.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class EquipmentCancelListener implements DialogInterface.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentCancelListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
    }
}
