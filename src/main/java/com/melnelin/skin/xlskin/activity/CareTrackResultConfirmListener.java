/*
 * Positive-button handler for a dialog on the result screen. It requests the nursing report with
 * the water and oil values the activity already holds, then dismisses the dialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class CareTrackResultConfirmListener implements DialogInterface.OnClickListener {
    final CareTrackResultActivity activity;

    CareTrackResultConfirmListener(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.requestNursingReport(this.activity.waterValue, this.activity.oilValue);
        this.activity.dismissDialog();
    }
}
