/*
 * Back button handler on the measuring screen that ends the session through finishMeasure rather
 * than closing the activity directly.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SkinMeasureBackClickListener implements View.OnClickListener {
    final SkinMeasureActivity activity;

    SkinMeasureBackClickListener(SkinMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishMeasure();
    }
}
