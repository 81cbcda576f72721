/*
 * Runnable posted 2000 ms after a reply without the success code. When it runs, it sends an empty
 * what-1 message to the activity's reportLoadHandler.
 */
package com.melnelin.skin.xlskin.activity;

class ResetNurseRetry implements Runnable {
    final ResetNurseCallback callback;

    ResetNurseRetry(ResetNurseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.reportLoadHandler.sendEmptyMessage(1);
    }
}
