/*
 * Drives care tracking from the main screen with a bound GlaremeUnit and checks what reaches the
 * Backend and what the report shows. Shared helpers build a logged-in home screen, post to backend
 * routes, and feed probe touches to the unit as each skin measure command is acknowledged. Another
 * helper replaces the HTTP client so that requests to one path get a fixed answer. The tests cover
 * a full before-and-after tracking and a refused first submission resent from the dialog. They
 * also cover a user with no record yet, an empty report list, and the measuring step surviving a
 * restart of the screen.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.control.connection.CommandBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import backend.Backend;
import glareme.GlaremeUnit;
import lecho.lib.hellocharts.view.LineChartView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class CareTrackJobTest {

    /** A user who logged in and bound the unit, on the main screen, linked to the unit. */
    static AppDriver homeScreen(String phone) throws Exception {
        // Logging in and then binding stores the state Main2Activity reads at start; the "继续"
        // click and the 1000 ms advance let it connect to the unit.
        AppUser.bindDevice(AppUser.loggedIn(phone));
        return AppDriver.start(Main2Activity.class).clickText("继续").advance(1000);
    }

    /** The backend call the app makes, by its route after /mobile/. */
    static JSONObject call(String route, String... params) throws Exception {
        return new JSONObject(AppUser.post(route, params));
    }

    /**
     * Runs the next step (a touch of the probe, the server's clock) as each skin test reaches the
     * unit, before the unit gives up waiting for the skin.
     */
    static void onSkinTests(GlaremeUnit unit, Runnable... steps) {
        // seen[0] is the next unit request to inspect, and it starts after the requests already
        // sent, so earlier skin tests are not counted; seen[1] is the next step to run. Arrays let
        // the lambda change both values.
        int[] seen = {unit.requests().size(), 0};
        // A dynamic proxy implements the listener so that only onAcknowledged needs handling;
        // every other callback just falls through to the return value below.
        XlController.getInstance().addListener((ControllerListener) Proxy.newProxyInstance(ControllerListener.class.getClassLoader(),
                new Class<?>[]{ControllerListener.class}, (proxy, method, args) -> {
                    List<byte[]> requests = unit.requests();
                    for (; method.getName().equals("onAcknowledged") && seen[0] < requests.size(); seen[0]++) {
                        byte[] payload = requests.get(seen[0]);
                        // A request counts as a skin test when the byte after the header is the
                        // measure command and the byte two past the header is the skin key. With
                        // two steps, the first skin test runs the first touch and the second runs
                        // the second; any later tests run nothing.
                        if (payload[CommandBuilder.HEADER_LENGTH] == CommandBuilder.CMD_MEASURE
                                && payload[CommandBuilder.HEADER_LENGTH + 2] == CommandBuilder.KEY_SKIN && seen[1] < steps.length) {
                            steps[seen[1]++].run();
                        }
                    }
                    // equals is by identity and hashCode is constant, so the proxy behaves as a
                    // normal list entry; all other calls return null.
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : null;
                }));
    }

    /**
     * Reads the y value of one point on one line of the chart's data.
     */
    private static float y(LineChartView chart, int line, int point) {
        return chart.getLineChartData().getLines().get(line).getValues().get(point).getY();
    }

    @Test
    public void careTrackingEndsOnTheReportOfBothReadings() throws Exception {
        AppDriver app = homeScreen("13800009001");
        GlaremeUnit unit = GlaremeUnit.current();
        onSkinTests(unit, () -> unit.touch(45.6f, 23.4f), () -> unit.touch(52.3f, 20.1f));

        app.click("layout_tracking").click("button_check").advance(200);
        // After the first check the backend holds a care record with stus "1", and the screen
        // offers the second check.
        assertEquals("1", ((Map<?, ?>) Backend.user("13800009001").get("care")).get("stus"));
        assertTrue(app.texts().contains("检测完成"));
        app.click("button_check").advance(200);

        CareTrackResultActivity report = app.current(CareTrackResultActivity.class);
        assertTrue(app.texts(), app.texts().contains("水分提升6.7%"));
        assertEquals(45.6f, y(report.lineChartWo, 0, 0), 0.01f);
        assertEquals(52.3f, y(report.lineChartWo, 0, 1), 0.01f);
        assertEquals(20.1f, y(report.lineChartWo, 1, 1), 0.01f);
        // Finishing the report removes the open care record and counts one completed care test.
        assertNull(Backend.user("13800009001").get("care"));
        assertEquals(1, Backend.user("13800009001").get("careTests"));
    }

    @Test
    public void aRefusedReadingBeforeCareIsSentAgainFromTheDialog() throws Exception {
        AppDriver app = homeScreen("13800009002");
        GlaremeUnit unit = GlaremeUnit.current();
        // The real token is kept so it can be restored later; the "expired" token set below makes
        // the first submission fail.
        String token = PreferenceHelper.getString("token");
        onSkinTests(unit, () -> unit.touch(38.2f, 25.0f));
        app.click("layout_tracking");
        PreferenceHelper.putString("token", "expired");
        app.click("button_check").advance(200);

        assertTrue(app.texts().contains("提交数据失败, 需要提交数据才能对比护理前后的结果"));
        assertNull(Backend.user("13800009002").get("care"));
        PreferenceHelper.putString("token", token);
        // With the token restored, the dialog's positive button resends the stored reading, which
        // then becomes a care record with water 38.2.
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        Map<?, ?> care = (Map<?, ?>) Backend.user("13800009002").get("care");
        assertEquals(38.2f, (Float) care.get("water"), 0.01f);
        assertEquals("1", care.get("stus"));
    }

    public static final String NO_CARE_RECORD = "{\"code\":\"RC00000\",\"return_info\":[]}";

    /** For the rest of the test (each test's app start makes a new client), requests whose path ends with this one get this answer, as the backend gives it. */
    public static void answer(String path, String body) {
        // Matching requests are answered in the interceptor without reaching the network or
        // backend; all others go on through chain.proceed. Matching is by the end of the encoded
        // path, so "/nursingDetail" matches any route that ends with it.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.request().url().encodedPath().endsWith(path)
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
                : chain.proceed(chain.request())).build());
    }

    @Test
    public void aUserWithNoCareRecordYetOpensCareTracking() throws Exception {
        AppDriver app = homeScreen("13800009003");
        answer("/nursingDetail", NO_CARE_RECORD);
        app.click("layout_tracking");
        app.current(CareTrackActivity.class);
        assertTrue(app.view("button_check").isShown());
    }

    @Test
    public void anEmptyReportListLeavesTheReportEmpty() throws Exception {
        AppUser.loggedIn("13801800001");
        CareTrackResultActivity report = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), CareTrackResultActivity.class))
                .current(CareTrackResultActivity.class);
        // An empty return_info list must leave the result text empty and must not fail.
        new NursingStateCallback(report).onResponse("{\"code\":\"RC00000\",\"return_info\":[]}", 0);
        assertEquals("", report.textNursresult.getText().toString());
    }

    @Test
    public void theMeasuringStepStaysWhenTheScreenComesBack() throws Exception {
        AppDriver app = homeScreen("13801800002");
        CareTrackActivity screen = app.click("layout_tracking").click("button_check").current(CareTrackActivity.class);
        Fragment measuring = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The same fragment instance must still be there afterwards, so a restart of the screen
        // does not replace the measuring step.
        screen.onStart(); // back from the background
        app.settle();
        assertSame(measuring, screen.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }
}
