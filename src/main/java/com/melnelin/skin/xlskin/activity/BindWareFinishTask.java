/*
 * Posted 1300 ms after a successful bind, it removes the activity from the app manager and then
 * finishes it.
 */
package com.melnelin.skin.xlskin.activity;

class BindWareFinishTask implements Runnable {
    final BindWareResponseCallback callback;

    BindWareFinishTask(BindWareResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.app.appManager.remove(this.callback.activity);
        this.callback.activity.finish();
    }

}
