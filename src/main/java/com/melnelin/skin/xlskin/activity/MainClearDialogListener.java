/*
 * Confirms the skin-reset dialog: the activity's resetSkin runs first, and only after that is the
 * dialog dismissed through the activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class MainClearDialogListener implements DialogInterface.OnClickListener {
    MainClearDialogListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSkin();
        activity.dismissDialog();
    }
}
