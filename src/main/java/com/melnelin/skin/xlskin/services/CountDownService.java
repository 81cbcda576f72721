/*
 * Keeps at most one notification pending on a handler. Each start replaces any pending wait with a
 * new one, using the delay and text from the intent. When the wait ends, the runnable builds the
 * notification, posts it and stops the service.
 */
package com.melnelin.skin.xlskin.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.melnelin.skin.xlskin.R;

/**
 * Waits "waiting_time" seconds, then notifies the user with "waiting_content" that the next
 * makeup measurement is due. Stopping the service cancels the wait.
 */
public class CountDownService extends Service {
    private static final String CHANNEL = "countdown";
    private final Handler handler = new Handler();
    private String content;
    private final Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From Android O on, a notification needs a channel. Re-creating an existing channel
            // id keeps that channel's user settings, so this can run on every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(CountDownService.this, CHANNEL);
            } else {
                builder = new Notification.Builder(CountDownService.this);
            }
            // The id is always 1, so a new reminder replaces one still shown; setAutoCancel
            // removes it when tapped.
            manager.notify(1, builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(getString(R.string.app_name))
                    .setContentText(content).setAutoCancel(true).build());
            // The service stops once its notification is out; onDestroy then finds nothing left to
            // remove.
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one wait runs at a time: a new start drops the old wait, and its text replaces
        // content.
        handler.removeCallbacks(notifyTask);
        // With a null intent nothing new is scheduled, any earlier wait is already cancelled, and
        // the service stays started.
        if (intent != null) {
            content = intent.getStringExtra("waiting_content");
            // Seconds become milliseconds: waiting_time 90 gives 90000 ms. A missing extra gives
            // 0, posting the notification almost at once, and a missing waiting_content leaves the
            // text null.
            handler.postDelayed(notifyTask, intent.getLongExtra("waiting_time", 0) * 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(notifyTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
