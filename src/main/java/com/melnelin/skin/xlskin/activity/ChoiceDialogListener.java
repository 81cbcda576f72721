/*
 * Acts on the index of the item picked in a three-item choice dialog on the main activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;
    final String status;

    ChoiceDialogListener(Main2Activity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens CareTrackActivity with the stored status in the "status" extra. Index 1
        // cancels the dialog and opens it with no extras. Index 2 only cancels, and any other
        // index does nothing.
        switch (which) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                activity.openActivity(CareTrackActivity.class, bundle);
                break;
            case 1:
                dialog.cancel();
                activity.openActivity(CareTrackActivity.class);
                break;
            case 2:
                dialog.cancel();
                break;
        }
    }
}
