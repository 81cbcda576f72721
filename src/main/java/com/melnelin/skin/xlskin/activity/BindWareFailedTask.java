/*
 * Sends message 1 to the activity's handler, the code BindWareHandler maps to showBindFailed.
 */
package com.melnelin.skin.xlskin.activity;

class BindWareFailedTask implements Runnable {
    final BindWareActivity activity;

    BindWareFailedTask(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
