/*
 * Owns the BLE client for one device link. It connects under a 6 s timeout, turns requests into
 * PacketGroups for the CommandQueue, and parses notifications into ConnectionListener events. On
 * the way in, acknowledgements and failure flags advance the queue. Headed frames are either
 * dispatched at once or collected across notifications until the announced length arrives.
 * Dispatched frames are routed by their command and key bytes to typed callbacks. After release,
 * commands are dropped.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.content.Context;
import android.os.Handler;

import com.solmemex.xlbluesdk.ble.BleClient;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.ble.util.ByteUtil;
import com.solmemex.xlbluesdk.control.log.LogUtil;
import com.solmemex.xlbluesdk.control.packet.Packet;
import com.solmemex.xlbluesdk.control.packet.PacketGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

public class BleConnection {

    /**
     * Codes passed to ConnectionListener.onError; XlController reports the same numbers 3 to 7
     * itself.
     */
    private final int errorBluetoothOff =0x0;
    private final int errorAckFailed =0x1;
    private final int errorWriteTimeout =0x2;
    private final int errorNotConnected =0x3;
    private final int errorDfuRunning =0x4;
    private final int errorAlreadyConnected =0x5;
    private final int errorNoLocationPermission =0x6;
    private final int errorConnecting = 0x7;


    private final String serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private final String writeUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    private final String notifyUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    private BleClient bleClient;
    ConnectionListener listener;
    CommandQueue commandQueue;
    /**
     * Length of the payload being reassembled, counted from just after the header; 0 when nothing
     * is pending.
     */
    private int expectedLength;
    /**
     * Payload bytes collected so far, or null when none.
     */
    private byte[] pendingData;
    private Timer timeoutTimer;
    String tag="BLE";
    int state;


    public BleConnection(Context context) {
        // The handler is built first because the CommandQueue created below posts its timeouts to
        // it.
        handler = new ConnectionHandler(this);
        bleClient = new BleClient(context);
        bleClient.setDeviceFilter(1, "GLAREME");
        registerCallbacks();
        commandQueue = new CommandQueue(bleClient, handler);
    }

    void notifyScanList(ArrayList<ScannedDevice> devices) {
        if (listener != null) {
            listener.onScanResult(devices);
        }
    }
    Handler handler;


    private void sendPackets(ArrayList<byte[]> commands, int priority) {

        ArrayList<Packet> packets = new ArrayList<Packet>();
        // Each command becomes a Packet numbered by its position, and all share the group's
        // priority.
        for (int i = 0; i < commands.size(); i++) {
            Packet packet = new Packet();
            packet.setData(commands.get(i));
            packet.setIndex(i);
            packets.add(packet);
        }
        PacketGroup group = new PacketGroup();
        group.setPackets(packets);
        group.setPriority(priority);
        // After release commandQueue is null and the group is silently dropped.
        if (commandQueue != null) {
            commandQueue.enqueue(group);
        }
    }

    void onNotify(byte[] data) {
        LogUtil.logEvent(tag,"回调的数据："+CommandBuilder.toHexString(data));
        // While a reassembly is pending, the whole notification is appended as continuation data
        // without reading any header.
        if ((expectedLength > 0) && (pendingData != null)) {
            if (pendingData != null) {
                pendingData = CommandBuilder.concat(pendingData, data);
                // A reassembled payload goes to onData as is, without passing through
                // dispatchFrame.
                if (expectedLength == pendingData.length) {
                    if (listener != null) {
                        listener.onData(pendingData);
                    }
                    expectedLength = 0;
                    pendingData = null;
                } else if (pendingData.length > expectedLength) {
                    expectedLength = 0;
                    pendingData = null;
                }
            }
        } else {
            // Bit 0x20 of the second byte marks a rejected command: the in-flight group leaves the
            // queue and listeners get error 1.
            if (data.length > 1 && BitUtil.isBitTwoSet(data[1])) {
                commandQueue.advanceQueue();
                state=errorAckFailed;
                notifyError(errorAckFailed);
            } else if (data.length <= CommandBuilder.HEADER_LENGTH) {
                commandQueue.advanceQueue();
                if (listener != null) {
                    listener.onAcknowledged();
                }
            } else if ((data[0] & 0xFF) == CommandBuilder.MAGIC && data.length > 12) {
                // Bytes 11 and 12 give a big-endian length i, and 5 + i payload bytes are expected
                // after the header; 0x00 0x14 gives i = 20 and 25 bytes.
                int i = ((data[11] & 0xFF) << 8) + (data[12] & 0xFF);
                expectedLength = (5 + i);
                // Lengths up to 7 are dispatched from this notification alone; longer ones start a
                // reassembly with the bytes after the header. Other notifications are ignored.
                if (i <= 7) {
                    dispatchFrame(Arrays.copyOfRange(data, CommandBuilder.HEADER_LENGTH, data.length));
                    expectedLength = 0;
                    pendingData = null;
                } else {
                    pendingData = Arrays.copyOfRange(data, CommandBuilder.HEADER_LENGTH, data.length);
                }

            }
        }
    }

    private void dispatchFrame(byte[] frame) {
      LogUtil.logPacket(tag,CommandBuilder.toHexString(frame));
        // frame[0] selects the command, frame[2] the key and values start at frame[5]; each branch
        // requires the length it reads, and unmatched frames go to onData.
        if ((frame.length > 5) && ((frame[0] & 0xFF) == CommandBuilder.CMD_STATUS) && ((frame[2] & 0xFF) == CommandBuilder.KEY_BATTERY)) {
            // Unsigned, 0..255.
            int  battery =frame[5] & 0xFF;

            if (listener != null) {
                listener.onStatus(battery);
            }
        } else if ((frame.length > 9) && ((frame[0] & 0xFF) == CommandBuilder.CMD_STATUS) && ((frame[2] & 0xFF) == CommandBuilder.KEY_VERSION)) {
            int  versionMain = frame[5] & 0xFF;
            int  versionSec = frame[6] & 0xFF;
            // Everything from index 7 is passed on; ControllerForwarder reads its first four bytes
            // as a packed timestamp.
            byte[] times = Arrays.copyOfRange(frame, 7, frame.length);
            if (listener != null) {
                listener.onTimedData(versionMain, versionSec, times);
            }
        } else if ((frame.length > 8) && ((frame[0] & 0xFF) == CommandBuilder.CMD_MEASURE) && ((frame[2] & 0xFF) == CommandBuilder.KEY_ENVIRONMENT)) {
             // Signed byte in half steps: 50 gives 25.0 and -10 gives -5.0.
             float temperature = frame[5] / 2.0F;
             int humidity = frame[6] & 0xFF;

             // uvHigh is frame[7] alone while uv is frame[7] and frame[8] as a big-endian value:
             // 0x01 0x2C gives uvHigh 1 and uv 300.
             int uvHigh = frame[7] & 0xFF;
             int uv = ((frame[7] & 0xFF) << 8) + (frame[8] & 0xFF);

            if (listener != null) {
                listener.onMeasurement(temperature,humidity,uvHigh,uv);
            }
        } else if ((frame.length > 8) && ((frame[0] & 0xFF) == CommandBuilder.CMD_MEASURE) && ((frame[2] & 0xFF) == CommandBuilder.KEY_SKIN)) {
             // Two big-endian 16-bit values in tenths: 0x01 0xF4 gives 50.0.
             float firstValue = (((frame[5] & 0xFF) << 8) + (frame[6] & 0xFF)) / 10.0F;
             float secondValue = (((frame[7] & 0xFF) << 8) + (frame[8] & 0xFF)) / 10.0F;

            if (listener != null) {
                listener.onSensorPair(firstValue, secondValue);
            }
        } else if ((frame.length > 2) && ((frame[0] & 0xFF) == CommandBuilder.CMD_MEASURE) && ((frame[2] & 0xFF) == CommandBuilder.KEY_NOT_TOUCHED)) {
            if (listener != null) {
                 listener.onNotTouched();
            }
        } else if (listener != null)
            listener.onData(frame);
    }

    private void registerCallbacks() {

        bleClient.setConnectionCallback(new ConnectionCallback(this));
        bleClient.setNotificationCallback(new NotificationCallback(this));
    }

    final void notifyError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    final void closeGatt() {
        bleClient.close();
    }

    private void startTimeout() {
        // Cancelling first means a repeated connect restarts the 6000 ms window and only one timer
        // can fire.
        cancelTimeout();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new ConnectTimeoutTask(this), 6000L);
    }

    final void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public void startScan() {
        if (bleClient != null)
            bleClient.startScan(3000);
    }

    public void requestStatus( int priority) {
       ArrayList<byte[]> commandPackets=CommandBuilder.buildStatusRequest();

        sendPackets(commandPackets, priority);
    }

    public void sendSetting( int measurementIntervalMin, boolean buzzerEnable, byte activePointerMode, byte activePointerStartMin, byte activePointerShockMs, int priority) {
        byte[] intervalBytes = ByteUtil.intToBytes(measurementIntervalMin);
        byte buzzer=(byte)(buzzerEnable?0x1:0x0);

        byte[] setting = new byte[6];

        // Takes index 1 then index 0 of the intToBytes result as the two interval bytes, followed
        // by buzzer 1 or 0 and the three pointer bytes, six bytes in all.
        setting[0]=intervalBytes[1];
        setting[1]=intervalBytes[0];
        setting[2]=buzzer;
        setting[3]=activePointerMode;
        setting[4]=activePointerStartMin;
        setting[5]=activePointerShockMs;

        ArrayList<byte[]> commandPackets=CommandBuilder.buildSettingCommand(setting);
        sendPackets(commandPackets, priority);
    }

    public void sendData( int priority, byte[] request) {
        ArrayList<byte[]> commandPackets=CommandBuilder.buildDataCommand(request);
        sendPackets(commandPackets, priority);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect(ScannedDevice device) {
      LogUtil.logEvent(tag,"连接的对象："+device.toString());
        bleClient.connect(device.getDevice(), serviceUuid, writeUuid, notifyUuid, false);
        startTimeout();
    }

    public void disconnect() {

        bleClient.disconnect();
    }

    public void requestInfo(int priority) {

        ArrayList<byte[]> commandPackets=CommandBuilder.buildInfoRequest();
        sendPackets(commandPackets, priority);
    }

    public void stopScan() {
        if (bleClient != null)
            bleClient.stopScan();
    }

    public void requestMode( int priority) {

        ArrayList<byte[]> commandPackets =  CommandBuilder.buildModeRequest();
        sendPackets(commandPackets, priority);
    }

    public void release() {
        // The timer, listener, queue and pending handler messages are cleared before the client is
        // released, so a late timer or posted message cannot reach the old listener.
        cancelTimeout();
        listener = null;
        commandQueue = null;

        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;

        bleClient.release();
        bleClient = null;
    }

    public void requestConfig( int priority) {
        ArrayList<byte[]> commandPackets = CommandBuilder.buildConfigRequest();
        sendPackets(commandPackets, priority);
    }

}
