/*
 * Switches the measuring mode when a radio button in the group is checked.
 */
package com.melnelin.skin.xlskin.activity;

import android.widget.RadioGroup;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;

class SkinMeasureModeListener implements RadioGroup.OnCheckedChangeListener {
    final SkinMeasureActivity activity;

    SkinMeasureModeListener(SkinMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // button21 restarts face measuring, and the stored readings are cleared before
            // resetMeasure runs.
            case R.id.button21:
                activity.measureBeans.clear();
                activity.resetMeasure();
                break;
            case R.id.button22:
                // button22 first removes the activity's measureListener from the shared
                // XlController so it stops getting device events, then opens the other-parts
                // screen with request code 17.
                XlController.getInstance().removeListener(activity.measureListener);
                activity.openActivityForResult(OtherPartsActivity.class, 17);
                break;
        }
    }
}
