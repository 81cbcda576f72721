/*
 * A timer task that, when it fires on the timer's thread, hands the connect timeout to the
 * connection's handler, where CONNECT_TIMEOUT disconnects. Without a handler it does nothing.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.os.Handler;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {

    final BleConnection connection;

    ConnectTimeoutTask(BleConnection owner) {
        connection = owner;
    }

    @Override
    public void run() {
        Handler handler = connection.handler;
        if (handler != null) {
            handler.sendEmptyMessage(ConnectionHandler.CONNECT_TIMEOUT);
        }
    }
}
