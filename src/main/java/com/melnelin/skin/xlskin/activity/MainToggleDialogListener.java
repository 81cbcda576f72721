/*
 * Dialog button handler that first dismisses the activity's current dialog and then toggles the
 * sliding menu open or closed.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class MainToggleDialogListener implements DialogInterface.OnClickListener {
    MainToggleDialogListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.slidingMenu.toggle();
    }
}
