/*
 * Back-button handler for the care-track result screen. It closes that activity through the app's
 * activity manager instead of finishing it directly.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class CareTrackResultBackClickListener implements View.OnClickListener {
    final CareTrackResultActivity activity;

    CareTrackResultBackClickListener(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.appManager.finish(activity);
    }
}
