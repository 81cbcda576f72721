/*
 * Copies the tapped skin-type entry into the activity's skin field and closes the popup.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.AdapterView;

class SkinTypeItemClickListener implements AdapterView.OnItemClickListener {
    final OtherInformationActivity activity;
    final String[] items;

    SkinTypeItemClickListener(OtherInformationActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so the array must list the same entries in the same
        // order as the popup's list.
        activity.informationSkin.setText(items[position]);
        activity.popupWindow.dismiss();
    }
}
