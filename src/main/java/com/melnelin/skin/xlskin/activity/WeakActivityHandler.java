/*
 * Handler that holds its activity only through a WeakReference, so pending delayed messages do not
 * keep a closed screen alive. For message 1 it casts the referent to CareTrackResultActivity and
 * calls resetNursing. Other messages, or a message arriving after the activity has been collected,
 * are dropped.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler {
    WeakReference<Activity> activityRef;

    WeakActivityHandler(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        CareTrackResultActivity activity = (CareTrackResultActivity) this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 1:
                    activity.resetNursing();
                    return;
                default:
                    return;
            }
        }
    }
}
