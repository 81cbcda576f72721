/*
 * Close handler for the profile form. It dismisses the popup only if it exists and is showing,
 * removes the activity from the app manager, and then finishes it.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class OtherInformationCloseListener implements View.OnClickListener {
    final OtherInformationActivity activity;

    OtherInformationCloseListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.app.appManager.remove(activity);
        activity.finish();
    }
}
