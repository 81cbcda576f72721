/*
 * Copies the tapped gender into the gender field and closes the activity's shared popup. The row
 * position indexes the genders array directly, so the array and the list rows must be in the same
 * order.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.AdapterView;

class InformationGenderClickListener implements AdapterView.OnItemClickListener {
    InformationGenderClickListener(InformationActivity activity, String[] genders) {
        this.activity = activity;
        this.genders = genders;
    }

    final InformationActivity activity;
    final String[] genders;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.informationGender.setText(genders[position]);
        activity.popupWindow.dismiss();
    }
}
