/*
 * Otto bus singleton whose post always delivers on the main thread. Calls already on the main
 * looper go straight to the base bus; calls from other threads are wrapped in a PostEventRunnable
 * and queued on mainHandler.
 */
package com.gun0912.tedpermission.event;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadBus extends com.squareup.otto.Bus {

    private static MainThreadBus instance;

    public static MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
        }

        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new PostEventRunnable(this, event));
        }
    }
}
