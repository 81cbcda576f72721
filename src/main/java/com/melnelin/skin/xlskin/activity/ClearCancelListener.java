/*
 * Cancel button of the two-button dialog that MainMenuClickListener shows. It reaches the activity
 * through that listener and only dismisses the dialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
    final MainMenuClickListener listener;

    ClearCancelListener(MainMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.dismissDialog();
    }
}
