package com.melnelin.skin.xlskin.activity;

import android.view.View;

/**
 * Finishes the activity through the path that also stops the broadcast.
 */
class EquipmentRefreshClickListener implements View.OnClickListener {
    final EquipmentStatusActivity activity;

    EquipmentRefreshClickListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithStopBroadcast();
    }
}
