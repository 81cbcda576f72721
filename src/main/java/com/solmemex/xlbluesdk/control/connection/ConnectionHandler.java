/*
 * Turns the codes posted by ConnectionCallback and the timeout task into calls on BleConnection on
 * the main looper, so connection state and listeners are touched from one thread. Errors map to
 * notifyError codes. Link up cancels both timeouts and calls onStart, and link down resets the
 * command queue before onComplete.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;

/**
 * Runs the events of the BleClient and the timers on the main thread.
 */
class ConnectionHandler extends Handler {

    static final int BLUETOOTH_OFF = 0;
    static final int SCAN_RESULT = 1;
    static final int LINK_READY = 2;
    static final int LINK_LOST = 3;
    static final int NOTIFICATION = 4;
    static final int SERVICE_MISSING = 5;
    static final int COMMAND_TIMEOUT = 6;
    static final int CONNECT_TIMEOUT = 7;

    final BleConnection connection;

    ConnectionHandler(BleConnection connection) {
        super(Looper.getMainLooper());
        this.connection = connection;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BLUETOOTH_OFF:
                connection.notifyError(0);
                break;
            case SCAN_RESULT:
                connection.notifyScanList((ArrayList<ScannedDevice>) msg.obj);
                break;
            case LINK_READY:
                connection.cancelTimeout();
                // A CONNECT_TIMEOUT message already posted by the timer is removed here, so a
                // timer that fired just before the link came up does not disconnect it.
                removeMessages(CONNECT_TIMEOUT);
                if (connection.listener != null) {
                    connection.listener.onStart();
                }
                break;
            case LINK_LOST:
                connection.cancelTimeout();
                linkDown();
                break;
            case NOTIFICATION:
                // Notifications are ignored while there is no command queue.
                if (connection.commandQueue != null) {
                    connection.onNotify((byte[]) msg.obj);
                }
                break;
            case SERVICE_MISSING:
                connection.notifyError(8);
                break;
            case COMMAND_TIMEOUT:
                connection.notifyError(2);
                if (connection.commandQueue != null) {
                    // After a timeout the queue moves on to its next command, so one unanswered
                    // command does not block those after it.
                    connection.commandQueue.advanceQueue();
                }
                break;
            case CONNECT_TIMEOUT:
                // the client reports the link as lost once it has given up
                connection.disconnect();
                break;
        }
    }

    private void linkDown() {
        // The gatt is closed only when a command queue exists; onComplete is called either way.
        if (connection.commandQueue != null) {
            connection.commandQueue.reset();
            connection.closeGatt();
        }
        if (connection.listener != null) {
            connection.listener.onComplete();
        }
    }
}
