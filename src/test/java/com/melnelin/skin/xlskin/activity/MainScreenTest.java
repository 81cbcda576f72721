/*
 * Drives the main screen through a test driver and a fake backend to check the side-menu reset and
 * log-out, the update offer and its download, the tiles' need for a bound device, the double-back
 * exit, the time-of-day title colour and how back closes the pull-up panel. Each test registers or
 * starts its own user, so tests share no account. Global state that a test changes is put back in
 * a finally block: the published update, the security manager, the default time zone and the
 * channel name.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.SkinApplication;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.pgyersdk.update.PgyUpdateManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import glareme.GlaremeUnit;

/** The main screen's side menu (J15 reset, J20 log out), the app update (J21) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void resetClearsTheSkinTestHistory() throws Exception {
        String token = AppUser.register("13866600151");
        // Uploads a report of four readings first, so there is a skin-test history for the reset
        // to clear.
        AppUser.post("skinTest/skinReport", "token", token, "data", "45.3@20.1@1,44.0@18.2@2,46.1@19.9@6,40.2@30.5@5");
        AppDriver app = AppUser.login("13866600151");
        Main2Activity main = app.current(Main2Activity.class);
        main.slidingMenu.toggle();
        app.click("slid_skintype");
        assertTrue(app.texts().contains("是否重置肌肤测试历史数据？"));
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Reads the result back from the server rather than the screen: after the positive button,
        // the first entry of the care-detail reply must have isTest "0".
        assertEquals("0", new JSONObject(AppUser.post("skinTest/nursingDetail", "token", token))
                .getJSONArray("return_info").getJSONObject(0).getString("isTest"));
        // The reset leaves the side menu open, and the failure text must not appear.
        assertTrue(main.slidingMenu.isMenuShowing());
        assertFalse(app.texts().contains("重置失败"));
    }

    @Test
    public void logOutClearsTheSessionAndDisconnectsTheDevice() throws Exception {
        GlaremeUnit unit = AppUser.bindDevice(AppUser.register("13866600201"));
        AppDriver app = AppUser.login("13866600201");
        app.dialogButton(DialogInterface.BUTTON_NEGATIVE); // 继续 with the bound device
        // Gives the connection to the bound unit a simulated second to come up, so the later
        // disconnect check starts from a live link.
        app.advance(1000);
        assertTrue(unit.isConnected());
        app.current(Main2Activity.class).slidingMenu.toggle();
        app.click("loginout");
        app.advance(500);
        app.current(LoginActivity.class);
        // Log-out must clear the phone field, the stored token and the bind flag, and must also
        // drop the connection to the unit.
        assertEquals("", ((TextView) app.view("login_phone")).getText().toString());
        assertEquals("", PreferenceHelper.getString("token"));
        assertFalse(PreferenceHelper.getBoolean("isBindWare", false));
        assertFalse(unit.isConnected());
    }

    @Test
    public void aNewerPublishedVersionIsOfferedAndDownloaded() throws Exception {
        String token = AppUser.register("13866600211");
        // The download address carries the user's token and the file id fw-13, which is the key
        // checked in the backend's file map below.
        PgyUpdateManager.publish(2, "1.1", "修复已知问题",
                "https://console.example:9080/skinapp/mobile/userInfo/download?token=" + token + "&channel=ANDROID&fileId=fw-13");
        try {
            AppDriver app = AppUser.login("13866600211");
            AlertDialog offer = null;
            // Checks every dialog shown so far and keeps the last showing one whose title offers
            // version 1.1; if none matches, offer stays null and the test fails on the next line.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && "有新的版本1.1, 需要更新吗？".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                    offer = (AlertDialog) dialog;
                }
            }
            assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The download runs asynchronously, so the test waits for a VIEW intent before reading
            // it.
            app.waitFor(() -> app.externalIntents.stream().anyMatch(e -> Intent.ACTION_VIEW.equals(e.intent.getAction())));
            Intent install = app.externalIntents.stream().filter(e -> Intent.ACTION_VIEW.equals(e.intent.getAction())).findFirst().get().intent;
            assertEquals("application/vnd.android.package-archive", install.getType());
            Map<?, ?> files = (Map<?, ?>) backend.Backend.state().get("files");
            // The file the install intent points at must match, byte for byte, the bytes the
            // backend stores under fw-13.
            assertArrayEquals((byte[]) files.get("fw-13"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            // Runs even when an assertion fails, so the published entry is replaced by version 0
            // with no notes for the tests that follow.
            PgyUpdateManager.publish(0, null, null, null);
        }
    }

    /** The tiles ask to bind a device first; with one bound they open. */
    @Test
    public void tilesNeedABoundDevice() {
        // Started without a login, so the bind flag is unset and the tile asks to bind first.
        AppDriver app = AppDriver.start(Main2Activity.class);
        app.click("layout_skincheck");
        assertTrue(app.texts().contains("你没有绑定过设备，要去绑定吗？"));
        app.dialogButton(DialogInterface.BUTTON_NEGATIVE); // 不绑定
        app.current(Main2Activity.class);
        // Setting the preference alone is enough for the tile to open the measure screen; no unit
        // is connected.
        PreferenceHelper.putBoolean("isBindWare", true);
        app.click("layout_skincheck");
        app.current(SkinMeasureActivity.class);
    }

    /** Back closes the menu, then asks once more; a second back within 2 s leaves the app. */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        AppDriver app = AppDriver.start(Main2Activity.class);
        Main2Activity main = app.current(Main2Activity.class);
        main.slidingMenu.toggle();
        // The first back only closes the open menu; the second shows the exit toast.
        app.back();
        assertFalse(main.slidingMenu.isMenuShowing());
        app.back();
        assertEquals("再按一次退出程序", app.toast());
        // Waits past the two-second window, so the next back counts as a first press again and
        // must not finish the activity.
        Thread.sleep(2100);
        app.back();
        assertFalse(main.isFinishing());
        // Makes System.exit throw instead of ending the test JVM; checkPermission allows every
        // other permission, so only exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            app.back();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The app exits with status 0, and the activity is finishing as well.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Always removed, so later tests run without the exit trap.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    /** From 18 to 6 o'clock the title bar is night-coloured, otherwise coloured by the weather. */
    @Test
    public void nightThemeFrom18To6() {
        AppDriver app = AppDriver.start(Main2Activity.class);
        Main2Activity main = app.current(Main2Activity.class);
        int night = RuntimeEnvironment.getApplication().getResources().getColor(R.color.theme_night);
        int rain = RuntimeEnvironment.getApplication().getResources().getColor(R.color.theme_rain);
        // Each pair is a local hour and the colour expected then; 6 o'clock still counts as night,
        // and from 7 to 17 the colour is the rain one.
        int[][] hours = {{18, night}, {23, night}, {0, night}, {6, night}, {7, rain}, {12, rain}, {17, rain}};
        TimeZone zone = TimeZone.getDefault();
        SkinApplication.channelName = "305";
        try {
            for (int[] hour : hours) {
                // The UTC hour is read again on each pass, so the offset always targets the wanted
                // local hour at the moment of the check.
                int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // Offset in hours from UTC that makes the local hour equal hour[0]; for example,
                // wanting 18 when UTC is 22 gives (18 − 22) % 24 = −4, then (−4 + 24) % 24 = 20.
                int offset = ((hour[0] - utc) % 24 + 24) % 24;
                // Offsets above 12 are turned negative so the zone stays within GMT−11 to GMT+12;
                // the offset 20 from the example becomes GMT-04:00.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
                main.updateThemeByTime();
                assertEquals("at " + hour[0], hour[1], ((ColorDrawable) main.titleBar.getBackground()).getColor());
            }
        } finally {
            // Restores the zone and clears the channel name even when an assertion fails, so other
            // tests see neither change.
            TimeZone.setDefault(zone);
            SkinApplication.channelName = "";
        }
    }

    /** Back with the tiles panel pulled up lowers the panel. */
    @Test
    public void backLowersAPulledUpPanel() {
        AppDriver app = AppDriver.start(Main2Activity.class);
        Main2Activity main = app.current(Main2Activity.class);
        main.mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // The panel moves only as scroll frames run, so the expand animation is played to its end
        // before back is pressed, and the collapse is played again after it.
        slide(app, main);
        app.back();
        slide(app, main);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, main.mLayout.getPanelState());
        assertFalse(main.isFinishing());
    }

    /** Runs the panel's slide frame by frame, as drawing would. */
    private static void slide(AppDriver app, Main2Activity main) {
        // Sixty frames 16 ms apart, about one simulated second, which the test relies on being
        // enough for the panel to settle.
        for (int i = 0; i < 60; i++) {
            main.mLayout.computeScroll();
            app.advance(16);
        }
    }
}
