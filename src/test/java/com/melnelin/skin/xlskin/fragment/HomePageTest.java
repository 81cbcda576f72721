/*
 * Robolectric tests of BluetoothFragment, page 1 of the main pager. It shows the city and weather
 * from the location and weather requests, readings from a bound GlaremeUnit, and warnings and the
 * solar term. One test drives BluetoothEventCallback directly to check how raw values map to the
 * UV index and to words. The others go through login with a failing weather request, a user with
 * no skin test, or an address that has no country name.
 */
package com.melnelin.skin.xlskin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.location.Address;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.AppUser;
import com.baidu.location.LocationClient;
import com.melnelin.skin.xlskin.activity.CareTrackJobTest;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import glareme.GlaremeUnit;
import okhttp3.OkHttpClient;

/** J5: the home page with the bound device's readings, the weather, warnings and solar term. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void boundDeviceReadingsWeatherAndSolarTermShow() throws Exception {
        AppUser.inShenzhen();
        // The unit's environment values are later shown, once it is linked, as 31.5℃, 35% and
        // UV14.
        GlaremeUnit unit = AppUser.bindDevice(AppUser.register("13866600051")).environment(31.5f, 35, 3000);
        AppDriver app = AppUser.login("13866600051");
        assertEquals("深圳市南山区", text(app, "text_city"));
        assertEquals("27℃ 多云", text(app, "text_temp"));
        assertTrue(text(app, "text_terms").matches("\\[.+]") && text(app, "text_data").matches("\\d+月\\d+日至\\d+日"));
        assertTrue(app.texts().contains("紫外线强，外出请涂抹防晒霜"));

        app.dialogButton(DialogInterface.BUTTON_NEGATIVE); // 继续 with the bound device
        // One simulated second is enough here for the unit to link and report.
        app.advance(1000);
        assertTrue(unit.isConnected());
        assertEquals("UV14", text(app, "text_uv"));
        assertEquals("31.5℃ ", text(app, "text_tp"));
        assertEquals("35%", text(app, "text_hum"));
        assertEquals("紫外线较强，请注意防晒", text(app, "text_bottom"));

        // New environment values are read again after a pull on refreshLayout and another second.
        unit.environment(18.5f, 70, 0);
        pull(app.view("refreshLayout"));
        app.advance(1000);
        assertEquals("UV0", text(app, "text_uv"));
        assertEquals("18.5℃ ", text(app, "text_tp"));
        // With the new readings the tips layout is no longer shown.
        assertFalse(app.current().findViewById(R.id.layout_tips).isShown());
    }

    /** The raw UV reading 0..4000 is shown as the index 0..15; a tap on a reading switches all three to words and back. */
    @Test
    public void uvIndexMappingAndNumberWordSwitch() {
        AppDriver app = AppDriver.start(com.melnelin.skin.xlskin.activity.Main2Activity.class);
        BluetoothFragment home = homePage(app);
        BluetoothEventCallback device = new BluetoothEventCallback(home);
        // Pairs of raw value and expected index: negative values show 0, 4000 and above show 15,
        // and values in between rise with the raw value, for example 1000 → 6, 2000 → 11, 3999 →
        // 14.
        int[][] shown = {{-1, 0}, {0, 0}, {1000, 6}, {2000, 11}, {3999, 14}, {4000, 15}, {4500, 15}};
        for (int[] raw : shown) {
            device.onMeasurement(25f, 50, 0, raw[0]);
            assertEquals("UV" + raw[1], text(app, "text_uv"));
        }
        device.onMeasurement(31.5f, 35, 0, 3000);
        // Tapping layout_uv switches all three texts to words, and the later readings keep the
        // word form until layout_hum is tapped.
        app.click("layout_uv");
        assertEquals("较高温 较干燥 最强", text(app, "text_tp") + " " + text(app, "text_hum") + " " + text(app, "text_uv"));
        // Readings that arrive while words are shown are shown in words too.
        device.onMeasurement(18f, 60, 0, 1000);
        assertEquals("较舒适 较潮湿 中等", text(app, "text_tp") + " " + text(app, "text_hum") + " " + text(app, "text_uv"));
        device.onMeasurement(9.5f, 19, 0, 100);
        assertEquals("低温 干燥 最弱", text(app, "text_tp") + " " + text(app, "text_hum") + " " + text(app, "text_uv"));
        app.click("layout_hum");
        // Tapping layout_hum switches back to numbers: ℃ followed by a trailing space, the
        // humidity with %, and the UV index, here UV0 for raw 100.
        assertEquals("9.5℃  19% UV0", text(app, "text_tp") + " " + text(app, "text_hum") + " " + text(app, "text_uv"));
    }

    /** A failed weather request shows the weather that the last good one stored. */
    @Test
    public void failedWeatherRequestFallsBackToTheStoredOne() throws Exception {
        AppUser.inShenzhen();
        AppUser.register("13866600052");
        // The stored answer holds phenomena 305 with 19 degrees, which the assertion below expects
        // to be shown as 19℃ 小雨.
        PreferenceHelper.putString("weatherino", "{\"code\":\"RC00000\",\"return_info\":[{\"phenomena\":\"305\",\"curTemperature\":\"19\"}]}");
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only requests whose path ends with weatherData2 fail; all others proceed to the
            // Backend.
            if (chain.request().url().encodedPath().endsWith("weatherData2")) {
                throw new IOException("no route to the weather service");
            }
            return chain.proceed(chain.request());
        }).build());
        AppDriver app = AppUser.login("13866600052");
        assertEquals("19℃ 小雨", text(app, "text_temp"));
        // The UV warning still appears while the fallback weather is shown.
        assertTrue(app.texts().contains("紫外线强，外出请涂抹防晒霜"));
    }

    static BluetoothFragment homePage(AppDriver app) {
        // Finds page 1 by the tag FragmentPagerAdapter assigns, android:switcher: followed by the
        // pager id and the position.
        return (BluetoothFragment) ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1");
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** A finger pulling the page down. */
    static void pull(View view) {
        // One down time for all four events, spaced 50 ms apart at x 100: down at y 100, moves to
        // 150 and 400, then up at 400, a 300-pixel drag downward.
        long down = SystemClock.uptimeMillis();
        float[] ys = {100, 150, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    /** A user with no skin test yet: the skin-value circle shows "--". */
    @Test
    public void noSkinTestYetShowsNoSkinValue() throws Exception {
        AppUser.inShenzhen();
        AppUser.register("13866600053");
        CareTrackJobTest.answer("/nursingDetail", CareTrackJobTest.NO_CARE_RECORD);
        assertEquals("--", homePage(AppUser.login("13866600053")).mCircleTextImageView.getText().toString());
    }

    /** An address without a country name: the province comes from the address all the same, and the weather shows. */
    @Test
    public void addressWithoutCountryNameStillGivesTheProvince() throws Exception {
        AppUser.inShenzhen();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        // The result is replaced after inShenzhen, so the only address the geocoder gives has no
        // country name.
        shadowOf(LocationClient.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
        AppUser.register("13866600054");
        AppDriver app = AppUser.login("13866600054");
        // The province still comes out as 广东, with the 省 suffix removed, and the weather is
        // fetched as usual.
        assertEquals("广东", homePage(app).province);
        assertEquals("27℃ 多云", text(app, "text_temp"));
    }
}
