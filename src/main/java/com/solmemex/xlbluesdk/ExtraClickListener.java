package com.solmemex.xlbluesdk;

import android.view.View;

/**
 * The spare button. Nothing tells what it sends, so a click does nothing.
 */
class ExtraClickListener implements View.OnClickListener {

    /**
     * The activity argument is not kept, so no reference is held.
     */
    ExtraClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
