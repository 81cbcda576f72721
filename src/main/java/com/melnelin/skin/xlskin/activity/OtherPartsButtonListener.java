package com.melnelin.skin.xlskin.activity;

import android.view.View;

class OtherPartsButtonListener implements View.OnClickListener {
    final OtherPartsActivity activity;

    OtherPartsButtonListener(OtherPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
