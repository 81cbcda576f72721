/*
 * Retry button handler for a failed location save. It resends the url, country, province and city
 * it was built with through saveLocation, then closes the dialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class LocationUpdateDialogListener implements DialogInterface.OnClickListener {
    final SelectLocationActivity activity;
    final String url;
    final String country;
    final String province;
    final String city;

    /**
     * The values are captured when the dialog is built, so the retry sends them even if the
     * activity's fields have changed since.
     */
    LocationUpdateDialogListener(SelectLocationActivity activity, String url, String country, String province, String city) {
        this.activity = activity;
        this.url = url;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveLocation(url, country, province, city);
        activity.dismissDialog();
    }
}
