/*
 * Copies the tapped list entry into the activity's gender field and closes the popup.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final OtherInformationActivity activity;
    final String[] items;

    GenderItemClickListener(OtherInformationActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into items, so the array must hold the entries in
        // the same order the list shows them.
        activity.informationGender.setText(items[position]);
        activity.popupWindow.dismiss();
    }
}
