/*
 * Checks how BleConnection decodes incoming frames by calling onNotify directly, with no Bluetooth
 * link, and recording each ConnectionListener callback as a string. Reply frames are built with
 * CommandBuilder as the unit builds them. The tests cover battery, version, environment and skin
 * replies, "not on the skin", unknown commands, ACK and error ACK headers, and a frame split over
 * two notifications. The last test checks that a command the client refuses to write returns to
 * its caller and later fails with error 2.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.os.Looper;

import com.solmemex.xlbluesdk.ble.BleClient;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** How the reply frames of the device are read. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionTest {

    private final List<String> events = new ArrayList<String>();
    private BleConnection connection;

    @Before
    public void setUp() {
        connection = new BleConnection(RuntimeEnvironment.getApplication());
        connection.setListener(new ConnectionListener() {
            public void onStart() { events.add("start"); }
            public void onComplete() { events.add("complete"); }
            public void onNotTouched() { events.add("not touched"); }
            public void onAcknowledged() { events.add("ack"); }
            public void onError(int code) { events.add("error " + code); }
            public void onStatus(int battery) { events.add("battery " + battery); }
            public void onTimedData(int main, int sec, byte[] times) { events.add("version " + main + "." + sec + " " + Arrays.toString(times)); }
            public void onMeasurement(float t, int h, int uvHigh, int uv) { events.add("environment " + t + " " + h + " " + uvHigh + " " + uv); }
            public void onSensorPair(float water, float oil) { events.add("skin " + water + " " + oil); }
            public void onScanResult(ArrayList<ScannedDevice> list) { events.add("scan"); }
            public void onData(byte[] payload) { events.add("data " + CommandBuilder.toHexString(payload)); }
        });
    }

    @After
    public void tearDown() {
        connection.release();
    }

    private void notify(int cmd, int key, byte[] value) {
        // Flags 0 and sequence 1 mark a reply rather than an ACK; the payload is cmd, 0, key, a
        // two-byte value length, then the value.
        connection.onNotify(CommandBuilder.frame(0, 1, CommandBuilder.payload(cmd, key, value)));
    }

    @Test
    public void replyFrames() {
        notify(0x03, 0x34, new byte[]{80});
        // The four time bytes are passed on raw; 0xA9 and 0xEC print as -87 and -20 because Java
        // bytes are signed.
        notify(0x03, 0xF1, new byte[]{1, 2, 0x42, 0x3C, (byte) 0xA9, (byte) 0xEC});
        // 51 is halved to 25.5, and 0x03E8 gives 1000 with a high byte of 3.
        notify(0x07, 0x02, new byte[]{51, 60, 0x03, (byte) 0xE8});
        // 0x01C8 = 456 and 0x00EA = 234, each divided by 10.
        notify(0x07, 0x06, new byte[]{0x01, (byte) 0xC8, 0x00, (byte) 0xEA});
        notify(0x07, 0x07, new byte[0]);
        // Command 0x05 has no decoder, so onData gets the whole payload: 05, 00, key 01, length 00
        // 01, value 07.
        notify(0x05, 0x01, new byte[]{7});
        assertEquals(Arrays.asList("battery 80", "version 1.2 [66, 60, -87, -20]", "environment 25.5 60 3 1000",
                "skin 45.6 23.4", "not touched", "data 05 00 01 00 01 07"), events);
    }

    @Test
    public void acknowledgements() {
        // These are bare 8-byte headers with zero length. Byte 1 set to 0x10 gives "ack", and 0x30
        // gives error 1.
        connection.onNotify(new byte[]{(byte) 0xAB, 0x10, 0, 0, 0, 0, 0, 1});
        connection.onNotify(new byte[]{(byte) 0xAB, 0x30, 0, 0, 0, 0, 0, 2});
        assertEquals(Arrays.asList("ack", "error 1"), events);
        assertEquals(1, connection.state);
    }

    @Test
    public void replySplitOverTwoNotifications() {
        byte[] value = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // The payload is 5 + 10 = 15 bytes, so the frame is 23 bytes: one full 20-byte packet plus
        // 3 more.
        byte[] frame = CommandBuilder.frame(0, 1, CommandBuilder.payload(0x09, 0x01, value));
        connection.onNotify(Arrays.copyOfRange(frame, 0, 20));
        // The header asks for 15 payload bytes and only 12 have arrived, so nothing may be
        // reported yet.
        assertEquals(0, events.size());
        connection.onNotify(Arrays.copyOfRange(frame, 20, frame.length));
        // This ACK decodes on its own after the split frame, which shows the buffer was emptied
        // once the frame completed.
        connection.onNotify(new byte[]{(byte) 0xAB, 0x10, 0, 0, 0, 0, 0, 1});
        assertEquals(Arrays.asList("data 09 00 01 00 0A 01 02 03 04 05 06 07 08 09 0A", "ack"), events);
    }

    @Test
    public void aCommandTheClientKeepsRefusingTimesOut() throws Exception {
        // A client whose writes always fail, placed in a queue on the connection's handler in
        // place of the real one.
        connection.commandQueue = new CommandQueue(new BleClient(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean write(byte[] packet) {
                return false;
            }
        }, connection.handler);
        // Run on a daemon thread so that a blocked call cannot hang the run; the join and
        // assertFalse require it to return within 2 s.
        Thread sender = new Thread(() -> connection.requestStatus(0));
        sender.setDaemon(true);
        sender.start();
        sender.join(2000);
        assertFalse(sender.isAlive());
        // Waits in real time past the command timeout, then drains the main looper, where exactly
        // one error 2 must be reported.
        Thread.sleep(5300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error 2"), events);
    }
}
