/*
 * Holds the activity only through a WeakReference, so a message arriving after the activity is
 * collected is dropped. Message 1 calls showBindFailed; any other code is ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BindWareHandler extends Handler {
    WeakReference<Activity> activityRef;

    BindWareHandler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        BindWareActivity activity = (BindWareActivity) this.activityRef.get();
        if (activity != null) {
            switch (message.what) {
                case 1:
                    activity.showBindFailed();
                default:
            }
        }
    }
}
