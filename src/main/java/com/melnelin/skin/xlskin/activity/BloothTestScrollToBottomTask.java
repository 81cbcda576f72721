/*
 * Scrolls the activity's scrollView fully down so its last content is visible; like any view
 * change it must run on the UI thread.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class BloothTestScrollToBottomTask implements Runnable {
    final BloothTestActivity activity;

    BloothTestScrollToBottomTask(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN
        this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
