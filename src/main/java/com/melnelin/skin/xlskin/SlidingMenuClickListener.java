/*
 * Shared listener for the sliding menu's views. Only the equipment setting item reacts: it opens
 * EquipmentStatusActivity and then toggles the menu. Taps on the avatar, user info or skin type
 * reach the default case and do nothing.
 */
package com.melnelin.skin.xlskin;

import android.view.View;

import com.melnelin.skin.xlskin.activity.EquipmentStatusActivity;

class SlidingMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    SlidingMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.slid_equip_seting:
                activity.openActivity(EquipmentStatusActivity.class);
                activity.slidingMenu.toggle();
                break;
            default:
                break;
        }
    }
}
