/*
 * Cancel button of the update prompt. It reaches the main activity through the owning
 * MainUpdateListener and only dismisses the dialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class MainUpdateCancelListener implements DialogInterface.OnClickListener {
    MainUpdateCancelListener(MainUpdateListener parent) {
        this.parent = parent;
    }

    final MainUpdateListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.dismissDialog();
    }
}
