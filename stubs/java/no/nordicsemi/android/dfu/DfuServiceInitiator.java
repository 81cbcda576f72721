/*
 * Stand-in for the Nordic Android DFU library (no.nordicsemi.android.dfu), which is served only
 * with androidx. It reads the firmware file it is handed, connects to the unit, writes the image
 * to the unit's DFU service (no.nordicsemi.android.service.DfuService) in 20-byte packets and
 * reports start, progress and completion or failure to the listener registered through
 * DfuServiceListenerHelper, on the main thread.
 */
package no.nordicsemi.android.dfu;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import no.nordicsemi.android.service.DfuService;

/**
 * Only onDfuProcessStarted, onProgressChanged, onDfuCompleted and onError reach the listener here.
 * The library also reports the connecting, enabling, validating and disconnecting stages.
 */
public class DfuServiceInitiator {

    public static final int ERROR_FILE = 1;
    public static final int ERROR_SERVICE_NOT_FOUND = 2;
    public static final int ERROR_DEVICE_DISCONNECTED = 3;
    public static final int ERROR_WRITE = 4;
    private static final int PACKET_SIZE = 20;

    private final String deviceAddress;
    private Uri uri;
    private int resId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] image;
    private int offset, percent;
    private boolean activated, finished;
    private BluetoothGattCharacteristic control, packet;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * This stub ignores the name and the keep-bond flag, where the library passes both to its
     * service.
     */
    public DfuServiceInitiator setDeviceName(String name) {
        return this;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        return this;
    }

    public DfuServiceInitiator setZip(Uri uri) {
        this.uri = uri;
        return this;
    }

    public DfuServiceInitiator setZip(int rawResId) {
        this.resId = rawResId;
        return this;
    }

    /**
     * The service class is ignored and the transfer runs here on GATT callbacks. The library
     * starts that service with an intent instead.
     */
    public void start(Context context, Class<? extends Service> service) {
        try {
            InputStream in = uri != null ? context.getContentResolver().openInputStream(uri)
                    : context.getResources().openRawResource(resId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            image = out.toByteArray();
            // From a zip, only the first entry named .bin is sent. The library reads the manifest
            // and also sends the init packet.
            if (image.length > 1 && image[0] == 'P' && image[1] == 'K') {
                image = binOf(image);
            }
        } catch (IOException | RuntimeException e) {
            fail(null, ERROR_FILE, "firmware file: " + e);
            return;
        }
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                .connectGatt(context.getApplicationContext(), false, callback);
    }

    /** A DFU package is a zip: the image is its .bin entry. */
    private static byte[] binOf(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".bin")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            }
        }
        throw new IOException("no .bin in the DFU package");
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (activated) {
                gatt.close();
                finish(new Runnable() {
                    @Override
                    public void run() {
                        DfuServiceListenerHelper.listener.onDfuCompleted(deviceAddress);
                    }
                });
            } else {
                fail(gatt, ERROR_DEVICE_DISCONNECTED, "device disconnected");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService dfu = gatt.getService(DfuService.DFU_SERVICE);
            control = dfu == null ? null : dfu.getCharacteristic(DfuService.CONTROL_POINT);
            packet = dfu == null ? null : dfu.getCharacteristic(DfuService.PACKET);
            if (control == null || packet == null) {
                fail(gatt, ERROR_SERVICE_NOT_FOUND, "DFU service not found");
                return;
            }
            report(new Runnable() {
                @Override
                public void run() {
                    DfuServiceListenerHelper.listener.onDfuProcessStarted(deviceAddress);
                }
            });
            int size = image.length;
            write(gatt, control, new byte[]{DfuService.OP_START, (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)});
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(gatt, ERROR_WRITE, "write failed: " + status);
            } else if (activated) {
                gatt.disconnect();
            } else {
                // The next packet goes as soon as a write completes, with no control-point
                // notification awaited.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendNext(gatt);
                    }
                });
            }
        }
    };

    private void sendNext(BluetoothGatt gatt) {
        if (finished) {
            return;
        }
        if (offset >= image.length) {
            activated = true;
            write(gatt, control, new byte[]{DfuService.OP_ACTIVATE});
            return;
        }
        int end = Math.min(image.length, offset + PACKET_SIZE);
        byte[] value = Arrays.copyOfRange(image, offset, end);
        offset = end;
        final int done = offset * 100 / image.length;
        if (done != percent) {
            percent = done;
            report(new Runnable() {
                @Override
                public void run() {
                    // Speeds are always 0 and parts 1 of 1 here, where the library reports
                    // measured values.
                    DfuServiceListenerHelper.listener.onProgressChanged(deviceAddress, done, 0f, 0f, 1, 1);
                }
            });
        }
        write(gatt, packet, value);
    }

    private void write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        if (!gatt.writeCharacteristic(characteristic)) {
            fail(gatt, ERROR_WRITE, "write refused");
        }
    }

    private void fail(BluetoothGatt gatt, final int error, final String message) {
        finish(new Runnable() {
            @Override
            public void run() {
                DfuServiceListenerHelper.listener.onError(deviceAddress, error, 0, message);
            }
        });
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void finish(Runnable event) {
        if (!finished) {
            finished = true;
            report(event);
        }
    }

    private void report(Runnable event) {
        if (DfuServiceListenerHelper.listener != null) {
            handler.post(event);
        }
    }
}
