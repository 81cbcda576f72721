/*
 * Dialog button handler whose only effect is asking the main activity to dismiss its current
 * dialog; no other state changes.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class MainCancelClickListener implements DialogInterface.OnClickListener {
    MainCancelClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
