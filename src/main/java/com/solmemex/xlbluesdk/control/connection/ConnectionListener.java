package com.solmemex.xlbluesdk.control.connection;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;

/**
 * Events of one BleConnection: onStart link up, onComplete link down, onNotTouched probe not on the
 * skin, onAcknowledged ACK received.
 */
public interface ConnectionListener {
    /**
     * onStart and onComplete are called from ConnectionHandler, so they run on the main thread.
     */
    void onStart();
    void onComplete();
    void onNotTouched();
    void onAcknowledged();
    void onError(int code);
    void onStatus(int battery);
    void onTimedData(int versionMain, int versionSec, byte[] times);
    void onMeasurement(float temperature, int humidity, int uvHigh, int uv);
    void onSensorPair(float water, float oil);
    void onScanResult(ArrayList<ScannedDevice> list);
    void onData(byte[] payload);
}
