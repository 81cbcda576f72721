/*
 * Dialog button handler for the equipment status screen. It closes the dialog through the
 * activity's dismissDialog and does nothing else.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class EquipmentDialogCloseListener implements DialogInterface.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentDialogCloseListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
    }

}
