/*
 * Restarts the app after a completed firmware upgrade. It starts LoginActivity in a fresh task
 * that clears the old one, finishes every activity the app manager tracks, and then kills the
 * current process.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

/**
 * 描述：重启应用的任务类
 * <p>
 */
class RestartAppRunnable implements Runnable {
    private final SdkCallbackImpl listener;

    RestartAppRunnable(SdkCallbackImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(listener.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.activity.startActivity(intent);
        listener.activity.app.appManager.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
