/*
 * Drives one Bluetooth LE link and reports through ConnectionCallback and NotificationCallback.
 * startScan collects filtered advertisements by address and hands the whole list on at every
 * window end until stopScan. connect stops scanning, drops any old link and opens a GATT
 * connection. gattCallback then discovers services, checks the write and notify characteristics
 * and enables notifications, and only then reports the link ready. write, disconnect and close act
 * on the gatt and writeCharacteristic set along that path.
 */
package com.solmemex.xlbluesdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.connection.ConnectionCallback;
import com.solmemex.xlbluesdk.control.connection.NotificationCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The Bluetooth LE side of the SDK: scans for units, connects to one, enables its notifications and
 * writes packets to it.
 */
public class BleClient {

    /**
     * This is the standard Client Characteristic Configuration descriptor; writing the enable
     * value to it turns notifications on at the peripheral.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int WRITABLE = BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * The window timer runs on the main looper, so scan lists are reported from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectionCallback connectionCallback;
    private NotificationCallback notificationCallback;
    private int filterType;
    private String filterValue;

    /**
     * Keyed by address, so repeated advertisements from one unit replace its entry with the latest
     * name and RSSI while keeping first-seen order.
     */
    private final LinkedHashMap<String, ScannedDevice> found = new LinkedHashMap<String, ScannedDevice>();
    private BluetoothLeScanner scanner;
    private int scanWindow;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean connected;
    private UUID serviceUuid, writeUuid, notifyUuid;

    public BleClient(Context context) {
        this.context = context.getApplicationContext();
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Type 1 keeps the units whose name starts with the value. */
    public void setDeviceFilter(int type, String value) {
        filterType = type;
        filterValue = value;
    }

    public void setConnectionCallback(ConnectionCallback callback) {
        connectionCallback = callback;
    }

    public void setNotificationCallback(NotificationCallback callback) {
        notificationCallback = callback;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            if (name == null && result.getScanRecord() != null) {
                name = result.getScanRecord().getDeviceName();
            }
            // With filter type 1, unnamed units and names without the prefix are skipped; any
            // other type keeps every unit.
            if (filterType == 1 && (name == null || !name.startsWith(filterValue))) {
                return;
            }
            found.put(device.getAddress(), new ScannedDevice(device, name, result.getRssi()));
        }
    };

    // at the end of each window the units seen since the scan started are reported
    private final Runnable windowEnd = new Runnable() {
        @Override
        public void run() {
            if (connectionCallback != null) {
                // A copy is passed, so the receiver keeps a fixed snapshot while scanning goes on
                // updating found.
                connectionCallback.onScanResult(new ArrayList<ScannedDevice>(found.values()));
            }
            // The runnable reschedules itself, so reports repeat until stopScan removes it; found
            // is not cleared between windows, only at startScan.
            handler.postDelayed(this, scanWindow);
        }
    };

    /** Scans until stopScan, reporting the list every windowMs. */
    public void startScan(int windowMs) {
        // Stopping first keeps a second call from leaving the old scanner and timer running.
        stopScan();
        // A disabled or absent adapter yields no scanner; it is reported as Bluetooth off and
        // nothing starts.
        BluetoothLeScanner leScanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            if (connectionCallback != null) {
                connectionCallback.onBluetoothOff();
            }
            return;
        }
        found.clear();
        scanWindow = windowMs;
        scanner = leScanner;
        scanner.startScan(scanCallback);
        handler.postDelayed(windowEnd, windowMs);
    }

    public void stopScan() {
        handler.removeCallbacks(windowEnd);
        if (scanner != null) {
            // The stop call is skipped when Bluetooth is off. The reference is dropped either way,
            // so the next startScan begins fresh.
            if (adapter.isEnabled()) {
                scanner.stopScan(scanCallback);
            }
            scanner = null;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Any non-success status or any state other than connected counts as a loss, including
            // a failed first attempt.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                g.discoverServices();
            } else {
                connected = false;
                if (connectionCallback != null) {
                    connectionCallback.onConnectionLost();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(serviceUuid);
            BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(writeUuid);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(notifyUuid);
            BluetoothGattDescriptor config = notify == null ? null : notify.getDescriptor(CLIENT_CONFIG);
            // The link is refused when the service is absent, the write characteristic is not
            // writable, the notify characteristic lacks a configuration descriptor, or
            // notifications cannot be enabled locally.
            if (write == null || (write.getProperties() & WRITABLE) == 0 || config == null
                    || !g.setCharacteristicNotification(notify, true)) {
                if (connectionCallback != null) {
                    connectionCallback.onServiceMissing();
                }
                g.disconnect();
                return;
            }
            // The characteristic is kept only after every check passes, so write finds it null
            // until then.
            writeCharacteristic = write;
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // setCharacteristicNotification only affects the local side; writing the descriptor
            // asks the unit to send notifications, and the result arrives in onDescriptorWrite.
            g.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Readiness is reported only once the descriptor write succeeds; a failure drops the
            // link.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (connectionCallback != null) {
                    connectionCallback.onConnectionReady();
                }
            } else {
                g.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (notificationCallback != null) {
                notificationCallback.onNotify(value);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    };

    public void connect(BluetoothDevice device, String service, String write, String notify, boolean autoConnect) {
        stopScan();
        // close releases any previous gatt, so only one connection is held; the UUID strings must
        // be valid, or fromString throws.
        close();
        serviceUuid = UUID.fromString(service);
        writeUuid = UUID.fromString(write);
        notifyUuid = UUID.fromString(notify);
        // With autoConnect true, the platform waits for the unit to come into range instead of
        // trying once.
        gatt = device.connectGatt(context, autoConnect, gattCallback);
    }

    /** Writes one packet; false means busy, so the caller writes it again. */
    public boolean write(byte[] packet) {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (g == null || characteristic == null || !connected) {
            // nowhere to write: the packet is dropped and the command times out
            return true;
        }
        characteristic.setValue(packet);
        return g.writeCharacteristic(characteristic);
    }

    public void disconnect() {
        BluetoothGatt g = gatt;
        if (g == null) {
            return;
        }
        // The flag is read before disconnecting, since the state callback may clear it on another
        // thread.
        boolean up = connected;
        g.disconnect();
        if (!up) {
            // no callback comes for a link that never came up
            close();
            if (connectionCallback != null) {
                connectionCallback.onConnectionLost();
            }
        }
    }

    /**
     * Releases the GATT client without waiting for a disconnect callback, and clears connected so
     * write drops packets from then on.
     */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        connected = false;
    }

    public void release() {
        // The callbacks are cleared last, so a link that never came up still reports its loss from
        // disconnect before release ends.
        stopScan();
        disconnect();
        close();
        connectionCallback = null;
        notificationCallback = null;
    }
}
