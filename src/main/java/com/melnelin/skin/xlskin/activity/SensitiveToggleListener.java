/*
 * Keeps the activity's sensitiveType string in step with the toggle: LEFT stores "0", RIGHT stores
 * "1", and any other state keeps the last value. OtherInformationSubmitCallback later saves that
 * value.
 */
package com.melnelin.skin.xlskin.activity;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

class SensitiveToggleListener implements JellyToggleButton.OnStateChangeListener {
    final OtherInformationActivity activity;

    SensitiveToggleListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChange(float left, State state, JellyToggleButton button) {
        if (state.equals(State.LEFT)) {
            activity.sensitiveType = "0";
        }
        if (state.equals(State.RIGHT)) {
            activity.sensitiveType = "1";
        }
    }
}
