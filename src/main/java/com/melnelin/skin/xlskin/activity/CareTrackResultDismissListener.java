/*
 * Dialog button handler for the care-track result screen. It only dismisses the current dialog and
 * sends no report request.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class CareTrackResultDismissListener implements DialogInterface.OnClickListener {
    final CareTrackResultActivity activity;

    CareTrackResultDismissListener(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog();
    }
}
