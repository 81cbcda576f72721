/*
 * Back-button handler for the information screen. It first dismisses the popup window when one
 * exists and is showing, then finishes the screen through the activity manager.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class InformationBackClickListener implements View.OnClickListener {
    final InformationActivity activity;

    InformationBackClickListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.popupWindow != null
                && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        this.activity.app.appManager.finish(this.activity);
    }
}
