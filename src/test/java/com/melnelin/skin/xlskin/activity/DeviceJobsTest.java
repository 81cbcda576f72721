/*
 * Tests device jobs against simulated GlaremeUnits. It covers binding through the vibration
 * question, moving on to the next unit, Bluetooth off, unbinding, the status screen's battery and
 * firmware offer, and the firmware upgrade with its battery checks and retry. Helpers chain from a
 * logged-in user to the bind screen, or to a bound unit back on Main2Activity. Another helper sets
 * up a user whose unit was bound before and reconnects at login. openStatus then reaches the
 * equipment status screen through the side menu. After each job the tests check the preferences,
 * the Backend user record and the unit's own state.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import glareme.GlaremeUnit;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * Address of the second unit, so that the two units in range differ.
     */
    static final String SECOND_ADDRESS = "C0:FF:EE:00:00:02";

    /** A registered user with a completed profile, logged in on the login screen: the main screen is open. */
    static AppDriver loggedIn(String phone) throws Exception {
        AppUser.register(phone);
        return AppUser.login(phone);
    }

    /** From the main screen: a measuring tile, "去绑定", the scan, then the vibration question up. */
    static AppDriver toVibrationQuestion(AppDriver app) {
        // On an unbound account the measuring tile asks to bind; the positive button opens
        // BindWareActivity, and the 3500 ms advance lets the scan and connection reach the
        // vibration question.
        app.click("layout_skincheck").dialogButton(DialogInterface.BUTTON_POSITIVE);
        app.current(BindWareActivity.class);
        app.advance(3500);
        assertTrue(app.texts(), app.texts().contains("设备连接上会有振动和闪光,设备有振动吗？"));
        return app;
    }

    /** Binds the unit from the main screen ("有振动") and comes back to it, live. */
    static AppDriver bound(AppDriver app) {
        // The positive button answers "有振动"; the 1500 ms advance covers the bind request and the
        // return to Main2Activity.
        toVibrationQuestion(app).dialogButton(DialogInterface.BUTTON_POSITIVE).advance(1500);
        app.current(Main2Activity.class);
        return app;
    }

    /** A user whose unit was bound before: after login the home page connects to it ("继续"). */
    static AppDriver reconnected(String phone) throws Exception {
        // The bind state is set on both sides before login: the backend record through
        // userInfo/boundDevice, and locally the isBindWare flag and the stored ScannedDevice that
        // names the unit to connect to.
        String token = AppUser.register(phone);
        AppUser.post("userInfo/boundDevice", "token", token, "deviceSN", GlaremeUnit.NAME);
        PreferenceHelper.putBoolean("isBindWare", true);
        PreferenceHelper.putObject("equip", new ScannedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GlaremeUnit.ADDRESS), GlaremeUnit.NAME, -50));
        AppDriver app = AppUser.login(phone);
        // The home page's dialog is answered with its negative button, and the 1000 ms advance
        // lets the connection finish.
        app.dialogButton(DialogInterface.BUTTON_NEGATIVE).advance(1000);
        return app;
    }

    /** The side menu's "设备" entry. */
    static EquipmentStatusActivity openStatus(AppDriver app) {
        // The left title button opens the side menu that holds the equipment entry.
        app.clickTitleLeft();
        app.click("slid_equip_seting").advance(500);
        return app.current(EquipmentStatusActivity.class);
    }

    static void phoneBattery(AppDriver app, int level, int status) {
        // Sends the system battery intent with a level and a charging status; settling lets the
        // screen's receiver take it in before the next click.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        app.settle();
    }

    @Test
    public void bindTheUnit() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        AppDriver app = bound(loggedIn("13807000101"));

        // A successful bind leaves four marks: the toast, the local flag and stored unit, the
        // backend's deviceSN, and a live connection whose 25.5℃ reading reaches the screen.
        assertEquals("设备绑定成功", app.toast());
        assertTrue(PreferenceHelper.getBoolean("isBindWare", false));
        assertEquals(GlaremeUnit.NAME, PreferenceHelper.getObject("equip", ScannedDevice.class).getName());
        assertEquals(GlaremeUnit.NAME, backend.Backend.user("13807000101").get("deviceSN"));
        assertTrue(unit.isConnected());
        assertTrue(app.texts(), app.texts().contains("25.5℃"));
    }

    @Test
    public void noVibrationTriesTheNextUnit() throws Exception {
        GlaremeUnit.inRange();
        // A second unit in range, so that a negative answer has another unit to try.
        GlaremeUnit second = GlaremeUnit.inRange("GLAREME-0002", SECOND_ADDRESS, -70);
        AppDriver app = toVibrationQuestion(loggedIn("13807000102"));

        app.dialogButton(DialogInterface.BUTTON_NEGATIVE).advance(500);
        assertTrue(app.texts(), app.texts().contains("设备有振动吗？"));
        // The screen has already moved its connection to the second unit before it asks the
        // question again.
        assertEquals("GLAREME-0002", app.current(BindWareActivity.class).connectedDevice.getName());
        app.dialogButton(DialogInterface.BUTTON_POSITIVE).advance(1500);
        assertEquals("GLAREME-0002", backend.Backend.user("13807000102").get("deviceSN"));
        assertTrue(second.isConnected());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnOrLeave() {
        AppDriver app = AppDriver.start(BindWareActivity.class);

        assertTrue(app.texts(), app.texts().contains("需要使用蓝牙，去设置中打开蓝牙功能"));
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(app.current(BindWareActivity.class).isFinishing());
        app = AppDriver.start(BindWareActivity.class).dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(app.activities().isEmpty());
    }

    @Test
    public void failedBindOffersTheRetry() throws Exception {
        GlaremeUnit.inRange();
        AppDriver app = toVibrationQuestion(loggedIn("13807000103"));
        String token = PreferenceHelper.getString("token");
        // The expired token makes the bind request fail after the unit has connected; the real
        // token is restored before the retry.
        PreferenceHelper.putString("token", "expired");

        app.dialogButton(DialogInterface.BUTTON_POSITIVE).advance(3500);
        assertTrue(app.texts(), app.texts().contains("绑定设备失败，请再次绑定"));
        assertFalse(PreferenceHelper.getBoolean("isBindWare", false));
        PreferenceHelper.putString("token", token);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE).advance(1500);
        assertEquals(GlaremeUnit.NAME, backend.Backend.user("13807000103").get("deviceSN"));
        app.current(Main2Activity.class);
    }

    @Test
    public void statusShowsTheBatteryAndOffersNewerFirmware() throws Exception {
        // The unit's battery of 55 must show as the status screen's progress. The server offers
        // 1.3.20170815000000, which is newer than the unit's 1.2.20160830103944, so the tip
        // appears and the upgrade row becomes clickable.
        GlaremeUnit.inRange().battery(55);
        EquipmentStatusActivity status = openStatus(bound(loggedIn("13807000104")));

        assertEquals(55, status.lastProgress);
        assertEquals("有新版本 1.3.20170815000000", status.equipVersionTips.getText().toString());
        assertEquals(View.VISIBLE, status.equipVersionTips.getVisibility());
        assertTrue(status.layout2.isClickable());
        assertEquals("1.2.20160830103944", status.curVersionString);
    }

    @Test
    public void firmwareNotNewerThanTheUnitsIsNotOffered() throws Exception {
        // The unit at 1.4 is already above the server's 1.3, so no offer appears and the row stays
        // unclickable.
        GlaremeUnit.inRange().firmware(1, 4, "20160101000000");
        EquipmentStatusActivity status = openStatus(bound(loggedIn("13807000105")));

        assertEquals(View.GONE, status.equipVersionTips.getVisibility());
        assertFalse(status.layout2.isClickable());
    }

    @Test
    public void unbindTheUnit() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        AppDriver app = bound(loggedIn("13807000106"));
        openStatus(app);

        // Unbinding removes every mark the bind set, disconnects the unit and returns to the main
        // screen.
        app.click("ware_unbind").dialogButton(DialogInterface.BUTTON_POSITIVE).advance(500);
        assertEquals("设备解绑成功", app.toast());
        assertFalse(PreferenceHelper.getBoolean("isBindWare", true));
        assertNull(PreferenceHelper.getObject("equip", ScannedDevice.class));
        assertNull(backend.Backend.user("13807000106").get("deviceSN"));
        assertFalse(unit.isConnected());
        app.current(Main2Activity.class);
    }

    @Test
    public void unbindWithoutABoundUnitLeadsToBinding() throws Exception {
        GlaremeUnit.inRange();
        AppDriver app = loggedIn("13807000107");
        openStatus(app);

        // With no bound unit, unbind offers binding instead; accepting replaces the status screen
        // with BindWareActivity.
        app.click("ware_unbind");
        assertTrue(app.texts(), app.texts().contains("你没有绑定过设备，要去绑定吗？"));
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        app.current(BindWareActivity.class);
        assertFalse(app.activities().stream().anyMatch(a -> a instanceof EquipmentStatusActivity));
    }

    @Test
    public void upgradeTheFirmware() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        AppDriver app = bound(loggedIn("13807000108"));
        openStatus(app);
        app.click("layout2");
        UpdataWareActivity upgrade = app.current(UpdataWareActivity.class);
        assertTrue(app.texts(), app.texts().contains("新版本：1.3.20170815000000"));

        app.click("butupdata");
        // The button already reads completion right after the click, before the clock moves.
        assertEquals("升级完成", upgrade.butupdata.getText().toString());
        app.advance(1500);
        // After 1500 ms the app goes from the upgrade screen straight to LoginActivity and ends
        // its process, and the unit then reports the new version.
        assertEquals("LoginActivity", app.history.get(app.history.indexOf("UpdataWareActivity") + 1));
        assertTrue(app.processEnded);
        assertEquals("1.3.20170815000000", unit.firmware());
    }

    @Test
    public void upgradeChecksBothBatteriesFirst() throws Exception {
        // A unit battery of 5 blocks the first try. Raising it to 80 and advancing 60000 ms comes
        // before the next try. A phone level of 15 then blocks the upgrade while not charging but
        // not while charging.
        GlaremeUnit unit = GlaremeUnit.inRange().battery(5);
        AppDriver app = bound(loggedIn("13807000109"));
        openStatus(app);
        app.click("layout2");
        UpdataWareActivity upgrade = app.current(UpdataWareActivity.class);

        app.click("butupdata");
        assertEquals("设备电量低", app.toast());
        unit.battery(80);
        app.advance(60000);
        phoneBattery(app, 15, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        app.click("butupdata");
        assertEquals("手机电池量低", app.toast());
        // A refused battery check returns before any firmware file is set.
        assertNull(upgrade.firmwareFile);
        phoneBattery(app, 15, BatteryManager.BATTERY_STATUS_CHARGING);
        app.click("butupdata");
        assertEquals("升级完成", upgrade.butupdata.getText().toString());
    }

    @Test
    public void failedUpgradeOffersTheRetry() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        AppDriver app = reconnected("13807000110");
        openStatus(app);
        app.click("layout2");
        UpdataWareActivity upgrade = app.current(UpdataWareActivity.class);
        // The package file that the upgrade reads through the content resolver; the supplier
        // registered below decides what each open returns.
        Uri file = Uri.fromFile(new File(AppConfig.ROOT_PATH, "xl_fw_13.zip"));
        final int[] reads = {0};
        // the first read of the package fails, as when the download was damaged
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(file, () -> {
            try {
                // The counter makes only the first stream fail; every later open reads the real
                // file.
                return reads[0]++ == 0 ? new ByteArrayInputStream(new byte[0]) {
                    @Override
                    public int read(byte[] b) {
                        throw new IllegalStateException("unreadable");
                    }
                } : new FileInputStream(file.getPath());
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });

        app.click("butupdata");
        assertTrue(app.texts(), app.texts().contains("升级失败，请再试一次"));
        assertEquals("升级失败", upgrade.butupdata.getText().toString());
        // No image reaches the unit on the failed try.
        assertNull(unit.dfuImage());
        // After 1000 ms the retry dialog is answered; the second open reads the real file, and the
        // upgrade completes.
        app.advance(1000);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("升级完成", upgrade.butupdata.getText().toString());
        assertNotNull(unit.dfuImage());
    }

    @Test
    public void aServerVersionIsComparedPartByPart() throws Exception {
        GlaremeUnit.inRange();
        AppDriver app = bound(loggedIn("13801800006"));
        // Wraps the current client so that each reply body has 1.3.20170815000000 replaced by 2.0.
        // The app must still rank 2.0 above the unit's 1.2.20160830103944, because the first part,
        // 2, beats 1.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response reply = chain.proceed(chain.request());
            return reply.newBuilder().body(ResponseBody.create(null, reply.body().string().replace("1.3.20170815000000", "2.0"))).build();
        }).build());
        EquipmentStatusActivity status = openStatus(app);

        assertEquals("有新版本 2.0", status.equipVersionTips.getText().toString());
        assertEquals(View.VISIBLE, status.equipVersionTips.getVisibility());
        assertTrue(status.layout2.isClickable());
    }
}
