package com.solmemex.xlbluesdk.control.connection;

import android.os.Handler;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;

/**
 * Link and scan events of the BleClient; each is handed to the connection's handler, so the
 * listeners run on the main thread.
 */
public class ConnectionCallback {

    final BleConnection connection;

    ConnectionCallback(BleConnection connection) {
        this.connection = connection;
    }

    /**
     * With no handler the event is dropped. It is neither queued nor run on the caller's thread.
     */
    private void post(int what, Object obj) {
        Handler handler = connection.handler;
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    public void onBluetoothOff() {
        post(ConnectionHandler.BLUETOOTH_OFF, null);
    }

    /**
     * The list goes into the message as the same object. Unlike notification bytes, it is not
     * cloned.
     */
    public void onScanResult(ArrayList<ScannedDevice> list) {
        post(ConnectionHandler.SCAN_RESULT, list);
    }

    public void onConnectionReady() {
        post(ConnectionHandler.LINK_READY, null);
    }

    public void onConnectionLost() {
        post(ConnectionHandler.LINK_LOST, null);
    }

    public void onServiceMissing() {
        post(ConnectionHandler.SERVICE_MISSING, null);
    }
}
