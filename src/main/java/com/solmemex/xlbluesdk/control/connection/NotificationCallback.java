/*
 * Forwards each device notification to the connection's handler as a NOTIFICATION message carrying
 * a copy of the bytes; with no handler set, the notification is dropped.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.os.Handler;

/**
 * Hands each notification of the device to the connection's handler.
 */
public class NotificationCallback {

    final BleConnection connection;

    NotificationCallback(BleConnection connection) {
        this.connection = connection;
    }

    public void onNotify(byte[] value) {
        Handler handler = connection.handler;
        if (handler != null) {
            handler.obtainMessage(ConnectionHandler.NOTIFICATION, value.clone()).sendToTarget();
        }
    }
}
