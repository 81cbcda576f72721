package com.solmemex.xlbluesdk.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * One unit found by a scan. Stored as JSON once bound, so the device itself is rebuilt from its
 * address when needed.
 */
public class ScannedDevice implements Comparable<ScannedDevice> {

    /**
     * Transient, so it is not stored; getDevice rebuilds it from the address.
     */
    private transient BluetoothDevice device;
    private String name;
    private String address;
    private int rssi;

    public ScannedDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.address = device.getAddress();
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        if (device == null) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        return device;
    }

    public String getName() {
        return name;
    }

    // the advertised name is the unit's serial number
    public String getSerialNumber() {
        return name;
    }

    // strongest signal first
    @Override
    public int compareTo(ScannedDevice another) {
        if (rssi != another.rssi) {
            // -40 dBm sorts before -70 dBm, since -70 - (-40) is negative. Equal signals fall back
            // to address order.
            return another.rssi - rssi;
        }
        return address.compareTo(another.address);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the address alone, so one unit seen in two scans is equal despite a
        // different RSSI.
        return o instanceof ScannedDevice && address.equals(((ScannedDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return name + " (" + address + ", " + rssi + " dBm)";
    }
}
