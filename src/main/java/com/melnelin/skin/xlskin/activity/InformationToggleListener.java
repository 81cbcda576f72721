/*
 * Maps the jelly toggle's position onto the information screen's sensitiveType string: the LEFT
 * state stores "0" and the RIGHT state stores "1". Any other state leaves the previously stored
 * value unchanged.
 */
package com.melnelin.skin.xlskin.activity;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

class InformationToggleListener implements JellyToggleButton.OnStateChangeListener {
    final InformationActivity activity;

    InformationToggleListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChange(float leftBoundFraction, State state, JellyToggleButton jellyToggleButton) {
        if (state.equals(State.LEFT)) {
            this.activity.sensitiveType = "0";
        }
        if (state.equals(State.RIGHT)) {
            this.activity.sensitiveType = "1";
        }
    }
}
