/*
 * Stand-in for the GLAREME skin-measuring unit (test code, not the product): a simulated Bluetooth
 * LE peripheral on Robolectric's Bluetooth shadows. It advertises, accepts connections, ACKs each
 * command frame the SDK writes and answers it from the state its caller sets, and receives a
 * firmware image through the DFU service. State lives in the Robolectric sandbox that loaded it.
 *
 *   GlaremeUnit unit = GlaremeUnit.inRange();         // Bluetooth on, location allowed, advertising
 *   unit.battery(55).environment(21.5f, 40, 900);     // what it will report
 *   unit.touch(45.6f, 23.4f);                         // probe on the skin: one water/oil reading
 *
 * Replies are posted to the main looper 20 to 40 ms after a request (1 s for "not on the skin"),
 * so tests advance the clock, e.g. shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)).
 */
package glareme;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.solmemex.xlbluesdk.control.connection.CommandBuilder;
import com.solmemex.xlbluesdk.control.connection.Crc16;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.service.DfuService;

import static org.robolectric.Shadows.shadowOf;

public class GlaremeUnit {

    public static final String NAME = "GLAREME-0001";
    public static final String ADDRESS = "C0:FF:EE:00:00:01";
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID[] UART = {UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")};
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final Pattern VERSION = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d{14})");

    private static GlaremeUnit current;

    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<Link>();

    private int battery = 80;
    private int versionMain = 1, versionSec = 2;
    private String stamp = "20160830103944";
    private float temperature = 25.5f;
    private int humidity = 60, uv = 1100;
    private float[] touchReading;
    private Link armed;
    /** Skin tests armed so far: a "not on the skin" timer only answers the test that set it. */
    private int skinTests;
    private boolean withholdAck, errorAck, refuseConnection, hideService;

    private final List<byte[]> requests = new ArrayList<byte[]>();
    private byte[] reminder, dfuImage;
    private ByteArrayOutputStream dfuBuffer;

    /** Unit "GLAREME-0001" at C0:FF:EE:00:00:01, RSSI -50. */
    public static GlaremeUnit inRange() {
        return inRange(NAME, ADDRESS, -50);
    }

    /** Turns Bluetooth on, allows location, and puts a unit in range, advertising. */
    public static GlaremeUnit inRange(String name, String address, int rssi) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        current = new GlaremeUnit(adapter, name, address, rssi);
        return current;
    }

    /** The unit last put in range in this sandbox, or null. */
    public static GlaremeUnit current() {
        return current;
    }

    private GlaremeUnit(BluetoothAdapter adapter, String name, String address, int rssi) {
        this.address = address;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, rssi, 0));
    }

    public GlaremeUnit battery(int percent) {
        battery = percent;
        return this;
    }

    /** Firmware version and its time stamp, yyyyMMddHHmmss. */
    public GlaremeUnit firmware(int main, int sec, String yyyyMMddHHmmss) {
        versionMain = main;
        versionSec = sec;
        stamp = yyyyMMddHHmmss;
        return this;
    }

    /** Temperature (steps of 0.5), humidity %, UV (0 to 4000). */
    public GlaremeUnit environment(float celsius, int humidityPercent, int ultraviolet) {
        temperature = celsius;
        humidity = humidityPercent;
        uv = ultraviolet;
        return this;
    }

    /** Puts the probe on the skin: one reading, sent now if a skin test waits, else to the next one. */
    public GlaremeUnit touch(float water, float oil) {
        touchReading = new float[]{water, oil};
        if (armed != null) {
            sendReading();
        }
        return this;
    }

    /** Takes the probe off the skin: a skin test gets "not on the skin". */
    public GlaremeUnit lift() {
        touchReading = null;
        return this;
    }

    /** No ACK and no reply: the SDK's command times out (error 2). */
    public GlaremeUnit withholdAck(boolean on) {
        withholdAck = on;
        return this;
    }

    /** Error ACKs and no reply (error 1). */
    public GlaremeUnit errorAck(boolean on) {
        errorAck = on;
        return this;
    }

    /** Connections never come up (the SDK gives up after 6 s). */
    public GlaremeUnit refuseConnection(boolean on) {
        refuseConnection = on;
        return this;
    }

    /** The data service is missing (error 8). */
    public GlaremeUnit hideService(boolean on) {
        hideService = on;
        return this;
    }

    /** Drops every link, as when the unit goes out of range or restarts. */
    public void dropLinks() {
        for (Link link : new ArrayList<Link>(links)) {
            shadowOf(link.gatt).notifyDisconnection(address);
        }
    }

    public boolean isConnected() {
        return !links.isEmpty();
    }

    /** The command frames received, in order. */
    public List<byte[]> requests() {
        return requests;
    }

    /** The 6 bytes of the last reminder setting, or null. */
    public byte[] reminder() {
        return reminder;
    }

    /** The last firmware image received by DFU, or null. */
    public byte[] dfuImage() {
        return dfuImage;
    }

    /** vMain.vSec.stamp, as the app shows it. */
    public String firmware() {
        return versionMain + "." + versionSec + "." + stamp;
    }

    private void accept(BluetoothGatt gatt) {
        if (refuseConnection) {
            return;
        }
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        Link link = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(link);
        if (!hideService) {
            BluetoothGattService uart = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID uuid : UART) {
                uart.addCharacteristic(characteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
                shadow.allowCharacteristicNotification(uart.getCharacteristic(uuid));
            }
            shadow.addDiscoverableService(uart);
        }
        BluetoothGattService dfu = new BluetoothGattService(DfuService.DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfu.addCharacteristic(characteristic(DfuService.CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        dfu.addCharacteristic(characteristic(DfuService.PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        shadow.addDiscoverableService(dfu);
        links.add(link);
        handler.post(() -> shadow.notifyConnection(address));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    private void received(Link link, UUID uuid, byte[] bytes) {
        if (uuid.equals(DfuService.CONTROL_POINT)) {
            if (bytes[0] == DfuService.OP_START) {
                dfuBuffer = new ByteArrayOutputStream();
            } else if (bytes[0] == DfuService.OP_ACTIVATE && dfuBuffer != null) {
                dfuImage = dfuBuffer.toByteArray();
                dfuBuffer = null;
                Matcher m = VERSION.matcher(new String(dfuImage, StandardCharsets.US_ASCII));
                if (m.find()) {
                    firmware(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3));
                }
                // the unit restarts into the new firmware
                for (Link other : new ArrayList<Link>(links)) {
                    if (other != link) {
                        shadowOf(other.gatt).notifyDisconnection(address);
                    }
                }
            }
            return;
        }
        if (uuid.equals(DfuService.PACKET)) {
            if (dfuBuffer != null) {
                dfuBuffer.write(bytes, 0, bytes.length);
            }
            return;
        }
        link.pending.write(bytes, 0, bytes.length);
        byte[] buf = link.pending.toByteArray();
        while (buf.length >= CommandBuilder.HEADER_LENGTH && (buf[0] & 0xFF) == CommandBuilder.MAGIC
                && buf.length >= CommandBuilder.HEADER_LENGTH + u16(buf, 2)) {
            int length = CommandBuilder.HEADER_LENGTH + u16(buf, 2);
            request(link, Arrays.copyOf(buf, length));
            buf = Arrays.copyOfRange(buf, length, buf.length);
        }
        link.pending.reset();
        if (buf.length > 0 && (buf[0] & 0xFF) == CommandBuilder.MAGIC) {
            link.pending.write(buf, 0, buf.length);
        }
    }

    private void request(Link link, byte[] frame) {
        requests.add(frame);
        if (withholdAck) {
            return;
        }
        int seq = u16(frame, 6);
        byte[] payload = Arrays.copyOfRange(frame, CommandBuilder.HEADER_LENGTH, frame.length);
        boolean valid = u16(frame, 4) == (new Crc16().computeCrc(payload) & 0xFFFF) && payload.length >= 5;
        if (errorAck || !valid) {
            send(link, 20, CommandBuilder.frame(CommandBuilder.FLAG_ACK | CommandBuilder.FLAG_ERROR, seq, new byte[0]));
            return;
        }
        send(link, 20, CommandBuilder.frame(CommandBuilder.FLAG_ACK, seq, new byte[0]));
        int cmd = payload[0] & 0xFF;
        int key = payload[2] & 0xFF;
        if (cmd == CommandBuilder.CMD_STATUS && key == CommandBuilder.KEY_BATTERY) {
            reply(link, 40, cmd, key, new byte[]{(byte) battery});
        } else if (cmd == CommandBuilder.CMD_STATUS && key == CommandBuilder.KEY_VERSION) {
            int t = (num(0, 4) - 2000) << 26 | num(4, 6) << 22 | num(6, 8) << 17 | num(8, 10) << 12
                    | num(10, 12) << 6 | num(12, 14);
            reply(link, 40, cmd, key, new byte[]{(byte) versionMain, (byte) versionSec,
                    (byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t});
        } else if (cmd == CommandBuilder.CMD_MEASURE && key == CommandBuilder.KEY_ENVIRONMENT) {
            reply(link, 40, cmd, key, new byte[]{(byte) Math.round(temperature * 2), (byte) humidity,
                    (byte) (uv >> 8), (byte) uv});
        } else if (cmd == CommandBuilder.CMD_MEASURE && key == CommandBuilder.KEY_SKIN && armed == null) {
            armed = link;
            final int test = ++skinTests;
            if (touchReading != null) {
                sendReading();
            } else {
                handler.postDelayed(() -> {
                    if (armed == link && skinTests == test) {
                        armed = null;
                        reply(link, 0, CommandBuilder.CMD_MEASURE, CommandBuilder.KEY_NOT_TOUCHED, new byte[0]);
                    }
                }, 1000);
            }
        } else if (cmd == CommandBuilder.CMD_SETTING && key == CommandBuilder.KEY_REMINDER) {
            reminder = Arrays.copyOfRange(payload, 5, payload.length);
        }
    }

    private void sendReading() {
        int water = Math.round(touchReading[0] * 10);
        int oil = Math.round(touchReading[1] * 10);
        touchReading = null;
        Link link = armed;
        armed = null;
        reply(link, 40, CommandBuilder.CMD_MEASURE, CommandBuilder.KEY_SKIN,
                new byte[]{(byte) (water >> 8), (byte) water, (byte) (oil >> 8), (byte) oil});
    }

    private int num(int from, int to) {
        return Integer.parseInt(stamp.substring(from, to));
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private void reply(Link link, int delayMs, int cmd, int key, byte[] value) {
        send(link, delayMs, CommandBuilder.frame(0, 0, CommandBuilder.payload(cmd, key, value)));
    }

    private void send(final Link link, int delayMs, final byte[] frame) {
        handler.postDelayed(() -> {
            BluetoothGattCharacteristic c = link.notifying;
            if (c == null || !links.contains(link)) {
                return;
            }
            for (int i = 0; i < frame.length; i += CommandBuilder.PACKET_SIZE) {
                byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CommandBuilder.PACKET_SIZE));
                c.setValue(packet);
                if (Build.VERSION.SDK_INT >= 33) {
                    link.app.onCharacteristicChanged(link.gatt, c, packet);
                } else {
                    link.app.onCharacteristicChanged(link.gatt, c);
                }
            }
        }, delayMs);
    }

    /** One GATT client connection: passes the shadow's events on to the app's callback. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        BluetoothGattCharacteristic notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                links.remove(this);
                if (armed == this) {
                    armed = null;
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying = descriptor.getCharacteristic();
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            received(this, c.getUuid(), c.getValue().clone());
            app.onCharacteristicWrite(g, c, status);
        }
    }
}
