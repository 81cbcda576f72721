package com.melnelin.skin.xlskin.activity;

import android.view.View;

class MeasureResultNavListener implements View.OnClickListener {
    final SkinMeasureResultActivity activity;

    MeasureResultNavListener(SkinMeasureResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.app.appManager.finishActivityByClass(OtherPartsActivity.class);
        activity.app.appManager.finishActivityByClass(SkinMeasureListActivity.class);
        activity.app.appManager.finishActivityByClass(SkinMeasureActivity.class);
        activity.app.appManager.finishActivity(activity);
    }
}
