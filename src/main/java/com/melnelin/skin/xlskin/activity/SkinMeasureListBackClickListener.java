/*
 * Back button handler that closes the measurement list screen through the application's appManager
 * instead of calling finish on the activity itself.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SkinMeasureListBackClickListener implements View.OnClickListener {
    final SkinMeasureListActivity activity;

    SkinMeasureListBackClickListener(SkinMeasureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.appManager.finish(activity);
    }
}
