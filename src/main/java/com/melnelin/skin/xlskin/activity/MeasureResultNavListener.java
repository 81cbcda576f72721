/*
 * Closes the measurement flow: open OtherPartsActivity, SkinMeasureListActivity and
 * SkinMeasureActivity instances are finished by class through the app manager, then the result
 * activity itself.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class MeasureResultNavListener implements View.OnClickListener {
    final SkinMeasureResultActivity activity;

    MeasureResultNavListener(SkinMeasureResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.app.appManager.finishByClass(OtherPartsActivity.class);
        activity.app.appManager.finishByClass(SkinMeasureListActivity.class);
        activity.app.appManager.finishByClass(SkinMeasureActivity.class);
        activity.app.appManager.finish(activity);
    }
}
