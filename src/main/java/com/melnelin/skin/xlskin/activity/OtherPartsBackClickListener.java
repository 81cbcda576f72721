/*
 * Back button handler that leaves the parts screen through OtherPartsActivity.finishWithResult
 * rather than finishing directly.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class OtherPartsBackClickListener implements View.OnClickListener {
    final OtherPartsActivity activity;

    OtherPartsBackClickListener(OtherPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
