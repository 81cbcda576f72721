/*
 * Drives the XlController singleton against a GlaremeUnit on Robolectric's Bluetooth shadows. A
 * listener records each callback as a string in events, and each test compares the whole list, so
 * both order and count matter. setUp releases the singleton, puts a fresh unit in range, wraps its
 * address in a ScannedDevice, initializes the controller with the application and adds the
 * recorder. The tests cover the error codes for calls made in the wrong link state, a missing data
 * service, and a queue that holds later commands until the current one is answered or times out.
 */
package com.solmemex.xlbluesdk.control;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import glareme.GlaremeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The controller's link state, its errors, and its command queue against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XlControllerTest {

    private final List<String> events = new ArrayList<String>();
    private final XlController controller = XlController.getInstance();
    private GlaremeUnit unit;
    private ScannedDevice device;

    @Before
    public void setUp() {
        controller.release();
        controller.clearListeners();
        // inRange grants location and enables the adapter, so it must come before getRemoteDevice
        // below.
        unit = GlaremeUnit.inRange();
        device = new ScannedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GlaremeUnit.ADDRESS), GlaremeUnit.NAME, -50);
        controller.initialize(RuntimeEnvironment.getApplication());
        controller.addListener(new ControllerListener() {
            public void onStart() { events.add("up"); }
            public void onComplete() { events.add("down"); }
            public void onNotTouched() { events.add("not touched"); }
            public void onError(int code) { events.add("error " + code); }
            public void onAcknowledged() { events.add("ack"); }
            public void onProgress(int status, int percent) { }
            public void onStatus(int battery) { events.add("battery " + battery); }
            public void onTimedData(int main, int sec, byte[] raw, String time) { events.add("version " + time); }
            public void onScanResult(ArrayList<ScannedDevice> list) { }
            public void onData(byte[] bytes) { }
            public void onSensorPair(float water, float oil) { }
            public void onMeasurement(float t, int h, int uvHigh, int uv) { events.add("environment " + uv); }
        });
    }

    @After
    public void tearDown() {
        controller.release();
        controller.clearListeners();
    }

    private void idle() {
        // 100 ms covers the unit's 20 to 40 ms reply delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void connectErrorsAndState() {
        controller.connectDevice(device);
        // The link comes up only when the looper runs, so this second call is made while still
        // connecting and gives error 7 before "up".
        controller.connectDevice(device);
        idle();
        // Connecting while already connected gives error 5; the state is then 1, and 0 after the
        // disconnect.
        controller.connectDevice(device);
        assertEquals(1, controller.getConnectState());
        controller.disconnect();
        idle();
        assertEquals(0, controller.getConnectState());
        // Sending while disconnected gives error 3 and writes nothing.
        controller.sendStatusRequest(0);
        assertEquals(Arrays.asList("error 7", "up", "error 5", "down", "error 3"), events);
    }

    @Test
    public void missingServiceReportsError8() {
        // The unit checks this flag only when a connection is accepted, so it must be set before
        // connectDevice. The controller reports error 8, and then "down".
        unit.hideService(true);
        controller.connectDevice(device);
        idle();
        unit.hideService(false);
        controller.connectDevice(device);
        idle();
        assertEquals(Arrays.asList("error 8", "down", "up"), events);
    }

    @Test
    public void commandQueueSendsOneGroupAtATime() throws Exception {
        controller.connectDevice(device);
        idle();
        // The unit records each frame but neither acknowledges nor answers it.
        unit.withholdAck(true);
        controller.sendStatusRequest(0);
        controller.requestMode(3);
        controller.requestInfo(1);
        idle();
        // Only the status request was written; the other two wait in the queue behind it.
        assertEquals(1, unit.requests().size());
        unit.withholdAck(false);
        // This is a real-time wait, not looper time, longer than the first command's timeout. The
        // idles then let the failure (error 2) be reported and the two queued commands be sent,
        // acknowledged and answered.
        Thread.sleep(5300);
        idle();
        idle();
        assertEquals(3, unit.requests().size());
        // Offset 10 is payload byte 2, the key: the second frame written is the 0xF1 request,
        // answered with the unit's default stamp.
        assertEquals(0xF1, unit.requests().get(1)[10] & 0xFF);
        // No "battery" entry appears, because the status request only timed out.
        assertEquals(Arrays.asList("up", "error 2", "ack", "version 20160830103944", "ack", "environment 1100"), events);
    }
}
