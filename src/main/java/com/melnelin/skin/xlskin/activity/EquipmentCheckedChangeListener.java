/*
 * Checked-change listener tied to the equipment status screen. Its callback body is empty, so
 * toggling the button changes nothing in the activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.widget.CompoundButton;

class EquipmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final EquipmentStatusActivity activity;

    EquipmentCheckedChangeListener(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
