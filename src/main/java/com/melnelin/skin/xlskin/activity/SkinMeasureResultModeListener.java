/*
 * Reloads nursing data for the day, week or month when the matching radio button is checked.
 */
package com.melnelin.skin.xlskin.activity;

import android.widget.RadioGroup;

import com.melnelin.skin.xlskin.R;

class SkinMeasureResultModeListener implements RadioGroup.OnCheckedChangeListener {
    final SkinMeasureResultActivity activity;

    SkinMeasureResultModeListener(SkinMeasureResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any pending request is cancelled first, so a slow reply for the previous period cannot
        // arrive after the new one. An id that matches no case still cancels but starts no
        // request.
        if (activity.httpCall != null) {
            activity.httpCall.cancel();
        }
        switch (checkedId) {
            case R.id.button1:
                activity.requestDayNursing();
                break;
            case R.id.button2:
                activity.requestWeekNursing();
                break;
            case R.id.button3:
                activity.requestMonthNursing();
                break;
        }
    }
}
