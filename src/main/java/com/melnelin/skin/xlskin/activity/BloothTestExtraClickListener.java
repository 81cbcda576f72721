package com.melnelin.skin.xlskin.activity;

import android.view.View;

/**
 * The spare button of the test screen. Nothing tells what it sends, so a click does nothing.
 */
class BloothTestExtraClickListener implements View.OnClickListener {

    /**
     * The activity argument is not stored, so the click has nothing to act on.
     */
    BloothTestExtraClickListener(BloothTestActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
