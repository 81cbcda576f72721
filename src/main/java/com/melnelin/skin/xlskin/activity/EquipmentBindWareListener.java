/*
 * Dialog button handler that dismisses the dialog, opens BindWareActivity and then finishes the
 * equipment status screen through the activity manager, so the binding screen replaces it.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class EquipmentBindWareListener implements DialogInterface.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentBindWareListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
        this.activity.openActivity(BindWareActivity.class);
        this.activity.app.appManager.finish(this.activity);
    }
}
