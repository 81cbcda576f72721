/*
 * Dialog button handler that closes the activity's dialog through dismissDialog, whichever button
 * was pressed, without saving anything.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class LocationDialogCancelListener implements DialogInterface.OnClickListener {
    final SelectLocationActivity activity;

    LocationDialogCancelListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
