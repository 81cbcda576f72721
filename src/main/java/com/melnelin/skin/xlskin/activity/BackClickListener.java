/*
 * Handles a back click by removing the activity from the app's activity manager and only then
 * finishing it.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SkinQuestionSelectActivity activity;

    BackClickListener(SkinQuestionSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.app.appManager.remove(activity);
        activity.finish();
    }
}
