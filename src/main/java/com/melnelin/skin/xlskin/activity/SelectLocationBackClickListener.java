/*
 * Back button handler on the location screen that calls confirmSelection instead of simply closing
 * the activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SelectLocationBackClickListener implements View.OnClickListener {
    final SelectLocationActivity activity;

    SelectLocationBackClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
