/*
 * Click handler that closes the activity's city popup if it exists, leaving the shown location and
 * the server's copy unchanged.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class LocationDialogDismissListener implements View.OnClickListener {
    final SelectLocationActivity activity;

    LocationDialogDismissListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cityPopup != null) {
            activity.cityPopup.dismiss();
        }
    }
}
