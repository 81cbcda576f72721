/*
 * Runs MainActivity under Robolectric against a GlaremeUnit in range and checks what it writes to
 * its log layout. After the activity scans and connects, each button click must add a red line
 * that carries the unit's answer. The other two tests check the crash handler the activity
 * installs: an uncaught error on another thread builds an alert dialog, and the error is passed on
 * once to the default handler that was set before. The controller singleton is released before
 * each test, and the default handler is put back after each.
 */
package com.solmemex.xlbluesdk;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelin.skin.xlskin.R;
import com.solmemex.xlbluesdk.control.XlController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import glareme.GlaremeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK log screen: scan, connect, and each button's answer as a red line. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * JUnit builds a new instance for each test, so this holds the default handler from before
     * that test; tearDown restores it after the activity or the test replaced it.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        // XlController is one shared instance, so a link or listener left by an earlier test would
        // add lines or events here.
        XlController.getInstance().release();
        XlController.getInstance().clearListeners();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private void idle(long ms) {
        // Advances the paused main looper clock and runs everything due, including the unit's
        // replies, which are posted 20 to 40 ms after each request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private TextView lastLine() {
        LinearLayout log = activity.findViewById(R.id.linear);
        // The newest log entry is the last child of R.id.linear.
        return (TextView) log.getChildAt(log.getChildCount() - 1);
    }

    private String click(int id, int waitMs) {
        activity.findViewById(id).performClick();
        idle(waitMs);
        // Answers are logged in red, so a line in another colour means the click was not answered
        // in time.
        assertEquals(Color.RED, lastLine().getCurrentTextColor());
        return lastLine().getText().toString();
    }

    @Test
    public void logsTheAnswersOfTheUnitFound() {
        // The unit has to be in range before the activity is built, or its scan finds nothing.
        GlaremeUnit unit = GlaremeUnit.inRange().battery(55).environment(21.5f, 40, 1000)
                .firmware(1, 3, "20170102030405");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3100 ms of looper time covers the scan and the connection; the last line must then be
        // the connected message.
        idle(3100);
        assertEquals("设备连接成功", lastLine().getText().toString());

        assertEquals("下位机响应：电量 : 55%", click(R.id.elec_btn, 100));
        // The unit packs the stamp 20170102030405 as (17<<26)|(1<<22)|(2<<17)|(3<<12)|(4<<6)|5 =
        // 0x44443105, which gives the bytes 68, 68, 49, 5.
        assertTrue(click(R.id.ver_btn, 100).endsWith("versionMain : 1 versionSec : 3 times : [68, 68, 49, 5] dateime : 20170102030405"));
        // The unit sends 21.5 doubled as 43. It sends UV 1000 as 0x03E8, so the high byte reads 3
        // and the two-byte value reads 1000.
        assertEquals("下位机响应：温度 : 21.5 湿度 : 40 紫外线 : 3 紫外线(twobytes) : 1000", click(R.id.enr_btn, 100));
        // The reading is stored first, so the skin test that the next click arms gets it at once
        // instead of a "not on the skin" reply after 1 s.
        unit.touch(45.6f, 23.4f);
        assertEquals("下位机响应：水分 : 45.6%  油分 : 23.4%", click(R.id.skin_btn, 100));
        assertEquals("下位机响应ACK验证成功。", click(R.id.custom_btn, 100));
        // The unit keeps the 6 value bytes of the last reminder setting command; 0x01F4 is 500.
        assertArrayEquals(new byte[]{0x01, (byte) 0xF4, 1, 0, 0, 0}, unit.reminder());
    }

    @Test
    public void crashHandlerShowsTheUncaughtError() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        crash.join();
        AlertDialog dialog = null;
        // Polls for up to 5 s (50 × 100 ms) of real time, because the dialog is built from the
        // crashing thread's handler.
        for (int i = 0; i < 50 && dialog == null; i++) {
            Thread.sleep(100);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        // Robolectric cannot show a window from another thread, so the dialog is only built
        assertTrue(shadowOf(dialog).getMessage().toString().contains("IllegalStateException: boom"));
    }

    @Test
    public void crashHandlerHandsTheErrorOnToThePreviousHandler() throws Exception {
        List<Throwable> handed = new ArrayList<>();
        // Installed before any activity exists, so the activity's handler records it as the
        // previous one.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.add(error));
        // Two setups install the handler twice; the count of 1 below shows the error still reaches
        // the recording handler only once.
        for (int i = 0; i < 2; i++) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        crash.join();
        assertEquals(1, handed.size());
        assertEquals("boom", handed.get(0).getMessage());
    }
}
