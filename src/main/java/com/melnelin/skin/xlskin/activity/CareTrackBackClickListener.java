/*
 * Back-button handler for the care-track screen that closes the activity through the app's
 * activity manager rather than calling finish on it directly.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class CareTrackBackClickListener implements View.OnClickListener {
    final CareTrackActivity activity;

    CareTrackBackClickListener(CareTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.appManager.finish(activity);
    }
}
