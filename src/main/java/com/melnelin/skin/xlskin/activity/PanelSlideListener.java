/*
 * Logs each slide offset and state change of the sliding-up panel, and keeps the follow image's
 * level in step with the panel.
 */
package com.melnelin.skin.xlskin.activity;

import android.util.Log;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final Main2Activity activity;

    PanelSlideListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Log.i(Main2Activity.TAG, "onPanelSlide, offset " + slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Log.i(Main2Activity.TAG, "onPanelStateChanged " + newState);
        // Only EXPANDED sets level 1 and only COLLAPSED sets level 0; any other state keeps the
        // level that was last set.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.follow.setImageLevel(1);
        }
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.follow.setImageLevel(0);
        }
    }
}
