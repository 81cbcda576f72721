/*
 * Forwards any dialog button press to the bind activity's confirm handler; the which argument is
 * ignored, so every button confirms.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareConfirmListener implements DialogInterface.OnClickListener {
    final BindWareActivity activity;

    BindWareConfirmListener(BindWareActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleDialogConfirm();
    }
}
