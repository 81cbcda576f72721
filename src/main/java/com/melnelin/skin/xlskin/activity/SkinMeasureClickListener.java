package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SkinMeasureClickListener implements View.OnClickListener {
    final SkinMeasureActivity activity;

    SkinMeasureClickListener(SkinMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishMeasure();
    }
}
