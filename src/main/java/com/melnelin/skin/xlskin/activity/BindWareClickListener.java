/*
 * Dialog button handler for the main activity. It dismisses the current dialog first and then
 * opens BindWareActivity with no extras.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;

class BindWareClickListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    BindWareClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.openActivity(BindWareActivity.class);
    }
}
