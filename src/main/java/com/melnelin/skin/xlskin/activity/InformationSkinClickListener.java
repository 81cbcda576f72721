/*
 * Puts the tapped skin entry into the skin field and dismisses the popup window shared with the
 * gender list. The row position indexes the skins array directly, so the array and rows must be in
 * the same order.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.AdapterView;

class InformationSkinClickListener implements AdapterView.OnItemClickListener {

    final InformationActivity activity;
    final String[] skins;

    InformationSkinClickListener(InformationActivity activity, String[] skins) {
        this.activity = activity;
        this.skins = skins;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.informationSkin.setText(skins[position]);
        activity.popupWindow.dismiss();
    }
}
