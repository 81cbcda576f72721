/*
 * Back-button handler for the Equestion screen. It asks the app's activity manager to finish by
 * the EquestionActivity class instead of passing in the held activity instance.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class EquestionBackClickListener implements View.OnClickListener {
    final EquestionActivity activity;

    EquestionBackClickListener(EquestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.app.appManager.finishByClass(EquestionActivity.class);
    }
}
