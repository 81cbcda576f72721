/*
 * Confirms the chosen province and city. It shows them in the province field, closes the city
 * popup if one is open, then sends country, province and city to the location-update endpoint
 * through saveLocation.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class LocationConfirmListener implements View.OnClickListener {
    final SelectLocationActivity activity;

    LocationConfirmListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.province.setText(activity.provinceName + " " + activity.city);
        // cityPopup can be null when no popup was created, so the check keeps the dismiss call
        // from throwing.
        if (activity.cityPopup != null) {
            activity.cityPopup.dismiss();
        }
        String url = "https://console.skin.example:9080/skinapp/mobile/userInfo/updateLocation?";
        activity.saveLocation(url, activity.country, activity.provinceName, activity.city);
    }
}
