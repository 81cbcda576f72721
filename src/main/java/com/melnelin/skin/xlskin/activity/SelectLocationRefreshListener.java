package com.melnelin.skin.xlskin.activity;

import android.view.View;

class SelectLocationRefreshListener implements View.OnClickListener {
    final SelectLocationActivity activity;

    SelectLocationRefreshListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
