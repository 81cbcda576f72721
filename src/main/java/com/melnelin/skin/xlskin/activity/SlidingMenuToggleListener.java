/*
 * Click handler that flips the main activity's sliding menu between open and closed.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SlidingMenuToggleListener implements View.OnClickListener {
    final Main2Activity activity;

    SlidingMenuToggleListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.toggle();
    }
}
