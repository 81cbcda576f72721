/*
 * Confirm handler for unbinding the device. It closes the open dialog first, then calls the
 * activity's unbindDevice to start the unbind.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class EquipmentUnbindConfirmListener implements DialogInterface.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentUnbindConfirmListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
        this.activity.unbindDevice();
    }
}
