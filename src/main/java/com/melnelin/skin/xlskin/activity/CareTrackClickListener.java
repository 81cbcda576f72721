/*
 * Dialog button handler that dismisses the current dialog and opens CareTrackActivity without
 * extras, unlike item 0 of ChoiceDialogListener, which passes a status.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class CareTrackClickListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    CareTrackClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.openActivity(CareTrackActivity.class);
    }
}
