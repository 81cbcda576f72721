/*
 * Dialog button handler that dismisses the current dialog and then calls the main activity's
 * requestNursingStatus again, retrying that request.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class CareStatusRetryListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    CareStatusRetryListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.requestNursingStatus();
    }
}
