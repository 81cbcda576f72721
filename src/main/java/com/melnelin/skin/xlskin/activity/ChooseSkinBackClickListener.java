/*
 * Back-button handler for the skin-choice screen. It closes the screen through the activity's
 * finishWithResult rather than through the activity manager.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class ChooseSkinBackClickListener implements View.OnClickListener {
    final ChooseSkinActivity activity;

    ChooseSkinBackClickListener(ChooseSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithResult();
    }
}
