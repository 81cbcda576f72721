/*
 * Confirm button of the dialog MainMenuClickListener shows. It dismisses the dialog and then calls
 * resetSkin on that listener's activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final MainMenuClickListener listener;

    ResetConfirmListener(MainMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.dismissDialog();
        listener.activity.resetSkin();
    }
}
