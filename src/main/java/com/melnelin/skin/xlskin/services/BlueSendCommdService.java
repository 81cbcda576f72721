/*
 * Repeats two XlController requests once a minute on a handler. onStartCommand sends only the
 * status request at once and schedules the runnable. Each run of the runnable sends the status
 * request and the mode request, then schedules itself again.
 */
package com.melnelin.skin.xlskin.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.solmemex.xlbluesdk.control.XlController;

/**
 * 设备连上后在后台定时向设备要电量和环境数据，首页的电量动画和环境数值随之更新
 */
public class BlueSendCommdService extends Service {
    /**
     * 60000 ms, so one round a minute.
     */
    private static final long PERIOD = 60000L;
    private final Handler handler = new Handler();
    private final Runnable sendCommand = new Runnable() {
        @Override
        public void run() {
            XlController.getInstance().sendStatusRequest(0);
            XlController.getInstance().requestMode(3);
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending run first keeps repeated start calls from stacking several loops;
        // each start restarts the one-minute wait.
        handler.removeCallbacks(sendCommand);
        XlController.getInstance().sendStatusRequest(0);
        handler.postDelayed(sendCommand, PERIOD);
        // If the process is killed, the system does not recreate the service, so polling stops
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the runnable would keep re-posting itself after the service is gone.
        handler.removeCallbacks(sendCommand);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
