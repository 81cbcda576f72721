/*
 * Back-button handler for the equipment status screen. It closes the screen through the activity's
 * finishWithStopBroadcast rather than through the activity manager.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class EquipmentBackClickListener implements View.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentBackClickListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithStopBroadcast();
    }
}
