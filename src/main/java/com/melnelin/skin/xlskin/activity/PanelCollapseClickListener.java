/*
 * Click handler that sets the main activity's sliding-up panel to COLLAPSED, whatever state the
 * panel is in now.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelCollapseClickListener implements View.OnClickListener {
    final Main2Activity activity;

    PanelCollapseClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
