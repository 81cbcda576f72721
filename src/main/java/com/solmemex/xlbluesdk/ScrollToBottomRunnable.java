/*
 * Runnable posted by appendLog that scrolls the activity's ScrollView to its end, so the newest
 * log line stays in view.
 */
package com.solmemex.xlbluesdk;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

    final MainActivity activity;

    ScrollToBottomRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
