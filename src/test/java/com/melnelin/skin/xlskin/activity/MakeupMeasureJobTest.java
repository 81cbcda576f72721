/*
 * Walks the makeup evaluation flow (part and product selection, the before- and after-use
 * readings, the timed windows and the final report) against a fake backend whose clock can be
 * shifted, so readings seem to have been taken hours ago. Helpers from CareTrackJobTest log a user
 * in at the home screen, queue the unit's readings, call the server directly and replace a reply.
 * The server clock offset is global state: step moves it and sets it back, and @After sets it to
 * zero after every test. Some tests swap the client OkHttpUtils uses, to watch requests or to make
 * them fail.
 */
package com.melnelin.skin.xlskin.activity;

import static com.melnelin.skin.xlskin.activity.CareTrackJobTest.answer;
import static com.melnelin.skin.xlskin.activity.CareTrackJobTest.call;
import static com.melnelin.skin.xlskin.activity.CareTrackJobTest.homeScreen;
import static com.melnelin.skin.xlskin.activity.CareTrackJobTest.onSkinTests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.GenericRequest;
import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.beans.SkinQuestionSelectBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import glareme.GlaremeUnit;
import lecho.lib.hellocharts.view.LineChartView;
import okhttp3.OkHttpClient;

import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class MakeupMeasureJobTest {
    /**
     * Milliseconds, matching the units Backend.setClockOffset takes.
     */
    private static final long HOUR = 3600000L;
    private static final long TEN_MINUTES = 600000L;

    /**
     * Runs after every test, so an offset left set by a reading lambda or a failed step does not
     * shift the next test's server time.
     */
    @After
    public void serverClockBack() {
        Backend.setClockOffset(0);
    }

    /**
     * The user's makeup record in the fake backend's state; the tests read stus, part and
     * productName from it.
     */
    private static Map<?, ?> makeup(String phone) {
        return (Map<?, ?>) Backend.user(phone).get("makeup");
    }

    /** The reading the app would take, uploaded as the given makeup step, the server's clock set back. */
    private static void step(String action, String data, long ago) throws Exception {
        // A negative offset makes the server stamp the upload ago milliseconds in the past; for
        // example, 8 * HOUR records it as taken eight hours earlier.
        Backend.setClockOffset(-ago);
        // Sent with the token of whoever logged in last, so the step lands on the current user's
        // test.
        call("makeupGm/" + action, "token", PreferenceHelper.getString("token"), "data", data);
        // Put back at once so later requests carry the current time; if the call throws, @After
        // does it instead.
        Backend.setClockOffset(0);
    }

    @Test
    public void makeupEvaluationWalksTheWindowsToItsReport() throws Exception {
        String phone = "13800009101";
        AppDriver app = homeScreen(phone);
        GlaremeUnit unit = GlaremeUnit.current();
        app.click("layout_askcenter");
        app.clickText("面部T区").click("button_next").clickText("巨遮瑕粉底液").click("btn_next");
        // before use; after use, as if 2 h 10 min ago; then each window as it comes
        onSkinTests(unit, () -> unit.touch(40f, 22f),
                () -> { Backend.setClockOffset(-2 * HOUR - TEN_MINUTES); unit.touch(41f, 21f); },
                () -> { Backend.setClockOffset(-4 * HOUR - TEN_MINUTES); unit.touch(45f, 20f); },
                () -> { Backend.setClockOffset(-8 * HOUR - TEN_MINUTES); unit.touch(47f, 19f); },
                () -> { Backend.setClockOffset(0); unit.touch(50f, 18f); });
        // After the first reading the record must be at stus 1, part 3 (the T zone) and the chosen
        // product.
        app.click("btn_start").advance(200);
        assertEquals(1, makeup(phone).get("stus"));
        assertEquals(3, makeup(phone).get("part"));
        assertEquals("巨遮瑕粉底液", makeup(phone).get("productName"));
        app.click("button_next");
        // Polls up to 50 times, 100 ms each (5 simulated seconds), until the server reports stus
        // 5, the finished report.
        for (int i = 0; i < 50 && !Integer.valueOf(5).equals(makeup(phone).get("stus")); i++) {
            app.advance(100);
        }

        assertEquals(5, makeup(phone).get("stus"));
        assertTrue(app.texts(), app.texts().contains("使用后水分提升10.0%"));
        LineChartView chart = (LineChartView) app.view("line_chart");
        // The chart holds all five readings in order, the last at 50.
        assertEquals(5, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(50f, chart.getLineChartData().getLines().get(0).getValues().get(4).getY(), 0.01f);
        // A level of 10000 is the full ring; compare the smaller bands in the ring test below.
        assertEquals(10000, ((ImageView) app.view("progress_view")).getDrawable().getLevel());
    }

    /** Opens the makeup test from the main screen and, in the dialog offered, continues the last one. */
    private static AppDriver continueLastTest(AppDriver app) {
        return app.click("layout_askcenter").clickText("继续测量");
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in that order, or null when no view of the type is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theLastTestIsOfferedOnlyWithinEightHoursOfTheAfterUseReading() throws Exception {
        AppDriver app = homeScreen("13800009102");
        // The before-use reading is always placed ten minutes before the after-use one.
        step("preMakeup", "40@22@1", 8 * HOUR);
        // 7 h 50 min since the after-use reading is inside eight hours, so the continue option
        // opens the measure screen in its waiting state.
        step("makeup0Hour", "41@21", 7 * HOUR + 50 * 60000);
        continueLastTest(app);
        assertEquals("MakeupMeasureActivity", app.history.get(app.history.size() - 1));
        assertTrue(app.texts().contains("请耐心等待下一次测量"));
        app.back();

        step("preMakeup", "40@22@1", 8 * HOUR + 20 * 60000);
        // Now 8 h 10 min have passed, so nothing is offered and the part selection prompt appears.
        step("makeup0Hour", "41@21", 8 * HOUR + TEN_MINUTES);
        app.click("layout_askcenter");
        assertTrue(app.texts(), app.texts().contains("请选择你要评测的部位"));
    }

    @Test
    public void eachWindowIsWaitedForThenMeasuredInside() throws Exception {
        String phone = "13800009103";
        AppDriver app = homeScreen(phone);
        GlaremeUnit unit = GlaremeUnit.current();
        // minutes since the after-use reading -> the step a reading is uploaded as, or 0 while waiting
        long[][] windows = {{60, 0}, {130, 3}, {180, 0}, {250, 4}, {360, 0}};
        for (long[] window : windows) {
            // The before-use reading again goes ten minutes ahead of the after-use one, which sits
            // window[0] minutes back.
            step("preMakeup", "40@22@1", window[0] * 60000 + TEN_MINUTES);
            step("makeup0Hour", "41@21", window[0] * 60000);
            // One reading is queued on each pass, taken only if the screen is inside a window.
            onSkinTests(unit, () -> unit.touch(44f, 20f));
            continueLastTest(app).advance(200);
            if (window[1] == 0) {
                Button next = (Button) app.view("button_next");
                // While waiting, the next button shows a countdown in hours, minutes and seconds
                // and is disabled, and the record stays at stus 2.
                assertTrue(next.getText().toString(), next.getText().toString().matches("\\d小时\\d+分钟\\d+秒") && !next.isEnabled());
                assertEquals(2, makeup(phone).get("stus"));
            } else {
                assertEquals(window[1], ((Integer) makeup(phone).get("stus")).longValue());
            }
            app.back();
        }
    }

    @Test
    public void theEffectRingFillsByTheBandOfTheWaterGain() throws Exception {
        AppDriver app = homeScreen("13800009104");
        // water gain -> ring level (quarter steps)
        int[][] bands = {{0, 2500}, {3, 5000}, {7, 7500}};
        for (int[] band : bands) {
            step("preMakeup", "40@22@1", 0);
            // The after-use water value is the before-use 40 plus the gain, so the gain of 3
            // uploads 43.
            step("makeup0Hour", (40 + band[0]) + "@21", 0);
            continueLastTest(app).click("text_hint2");
            assertEquals(band[1], ((ImageView) app.view("progress_view")).getDrawable().getLevel());
            app.back();
        }
    }

    @Test
    public void theProductListPagesAsItScrollsAndShowsAnEmptySearch() throws Exception {
        AppDriver app = homeScreen("13800009105");
        // The backend's shared product list; the 25 items added here are removed in finally so
        // other tests see the catalogue as it was.
        List<Map<String, Object>> catalogue = (List<Map<String, Object>>) Backend.state().get("products");
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Map<String, Object> product = new HashMap<>();
            product.put("brandName", "测试品牌");
            product.put("prdName", "测试妆品" + i);
            product.put("type", "面霜");
            product.put("parts", Collections.singletonList("9"));
            product.put("imgId", "img-1");
            added.add(product);
        }
        // Changes to the list are made while holding the lock on the state map.
        synchronized (Backend.state()) {
            catalogue.addAll(added);
        }
        try {
            app.click("layout_askcenter").clickText("其它位置").click("button_next");
            RecyclerView products = (RecyclerView) app.view("recycler_makeup_list");
            // The first page holds 20 products; after scrolling to the end and letting the next
            // request finish, it holds 26.
            assertEquals(20 + 1, products.getAdapter().getItemCount());
            products.scrollBy(0, 100000);
            app.settle();
            assertEquals(26 + 1, products.getAdapter().getItemCount());

            // The search field is the first EditText found inside the title bar.
            find(app.view("title_bar"), EditText.class).setText("没有这款");
            app.clickText("搜索");
            assertEquals(View.VISIBLE, app.view("text_empty").getVisibility());
        } finally {
            synchronized (Backend.state()) {
                catalogue.removeAll(added);
            }
        }
    }

    /** Opens the product list for the T zone; the address of the first product's image. */
    private static String firstImageUrl(AppDriver app) throws Exception {
        app.click("layout_askcenter").clickText("面部T区").click("button_next");
        RecyclerView products = (RecyclerView) app.view("recycler_makeup_list");
        // The request for the image is kept in the ImageView's tag; its private model field holds
        // the address loaded, read here by reflection.
        Object request = find(products.getChildAt(0), ImageView.class).getTag();
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    @Test
    public void productImagesAskWithTheTokenOfTheLatestLogin() throws Exception {
        firstImageUrl(homeScreen("13800009112"));
        String url = firstImageUrl(homeScreen("13800009113"));
        // The trailing & requires the whole current token as a parameter, not just a prefix, after
        // a second user has logged in.
        assertTrue(url, url.contains("token=" + PreferenceHelper.getString("token") + "&"));
    }

    @Test
    public void aUserWithNoCareRecordYetGetsToTheFirstMeasurement() throws Exception {
        AppDriver app = homeScreen("13800009106");
        // Replaces the care-detail reply with the no-record answer, so the flow must still reach
        // the start button.
        answer("/nursingDetail", CareTrackJobTest.NO_CARE_RECORD);
        app.click("layout_askcenter").clickText("面部T区").click("button_next").clickText("巨遮瑕粉底液").click("btn_next");
        assertTrue(app.view("btn_start").isShown());
    }

    @Test
    public void theTappedPartAloneIsChecked() throws Exception {
        AppDriver app = homeScreen("13800009107");
        app.click("layout_askcenter").clickText("面部").clickText("面部T区");
        AdapterView<?> grid = (AdapterView<?>) app.view("gridView");
        for (int i = 0; i < grid.getCount(); i++) {
            // Tapping the T zone after the face part leaves only position 1 checked.
            assertEquals(i == 1, ((SkinQuestionSelectBean) grid.getItemAtPosition(i)).isCheck());
        }
    }

    /** A test stopped after the after-use reading: the reply has no times for the later steps. */
    @Test
    public void aTestResumedAfterTheAfterUseReadingWaitsForTheNextWindow() throws Exception {
        AppDriver app = homeScreen("13800009108");
        // The reply's times use this pattern; time1 and time2 are both now, with no later time
        // fields.
        String now = new SimpleDateFormat("yyyy-M-d H:mm:ss").format(new Date());
        answer("/getMakeupStus", "{\"code\":\"RC00000\",\"return_info\":[{\"stus\":2,\"part\":3,\"time1\":\"" + now
                + "\",\"time2\":\"" + now + "\"}]}");
        continueLastTest(app);
        assertTrue(app.texts(), app.texts().contains("请耐心等待下一次测量"));
    }

    /** A test stopped after the before-use reading: the reply has no time for the after-use one. */
    @Test
    public void aTestStoppedAfterTheFirstReadingIsOfferedToGoOn() throws Exception {
        AppDriver app = homeScreen("13800009114");
        String now = new SimpleDateFormat("yyyy-M-d H:mm:ss").format(new Date());
        answer("/getMakeupStus", "{\"code\":\"RC00000\",\"return_info\":[{\"stus\":1,\"part\":3,\"time1\":\"" + now + "\"}]}");
        continueLastTest(app);
        assertEquals("MakeupMeasureActivity", app.history.get(app.history.size() - 1));
    }

    @Test
    public void theBrandsOfEachGroupOfTheReplyAreListed() throws Exception {
        AppDriver app = homeScreen("13800009109");
        // Each group is an object keyed by its prefix letter; each brand is listed as its name, a
        // space and its English name.
        answer("/getMakeupBrands", "{\"code\":\"RC00000\",\"return_info\":[{\"J\":[{\"brandName\":\"甲\",\"brandEngName\":\"Jia\",\"prefix\":\"J\"}]},"
                + "{\"Y\":[{\"brandName\":\"乙\",\"brandEngName\":\"Yi\",\"prefix\":\"Y\"}]}]}");
        app.click("layout_askcenter").clickText("面部T区").click("button_next").click("btn_brand");
        assertTrue(app.texts(), app.texts().contains("甲 Jia") && app.texts().contains("乙 Yi"));
    }

    @Test
    public void theProductListIsAskedForWithTheTokenOfTheUserNowLoggedIn() throws Exception {
        homeScreen("13800009110").click("layout_askcenter").clickText("面部T区").click("button_next");
        AppDriver app = homeScreen("13800009111");
        List<String> tokens = new ArrayList<>();
        // From here on, every request's token parameter is recorded; the last one must be the
        // token now stored.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            tokens.add(chain.request().url().queryParameter("token"));
            return chain.proceed(chain.request());
        }).build());
        app.click("layout_askcenter").clickText("面部T区").click("button_next");
        assertEquals(PreferenceHelper.getString("token"), tokens.get(tokens.size() - 1));
    }

    @Test
    public void theStatusLoadingGoesWhenOfflineOrTheRequestFails() throws Exception {
        AppDriver app = homeScreen("13801800003");
        Main2Activity main = app.current(Main2Activity.class);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline; the loading dialog must
        // not stay up.
        shadowOf(network).setActiveNetworkInfo(null);
        app.click("layout_askcenter");
        assertFalse(main.loadingDialog.isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        // Every request now fails with an IOException, which must bring the network error toast
        // and hide the dialog.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            throw new IOException("no route to the backend");
        }).build());
        app.click("layout_askcenter");
        assertEquals("网络请求错误，请检查你的网络", app.toast());
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void anUnreadableResetReplyLeavesTheMainScreen() throws Exception {
        AppDriver app = homeScreen("13801800004");
        // The after-use reading 50 minutes ago lies within eight hours, so the offer to continue
        // appears with its restart choice.
        step("preMakeup", "40@22@1", HOUR);
        step("makeup0Hour", "41@21", HOUR - TEN_MINUTES);
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response reply = chain.proceed(chain.request());
            // Only the resetMakeup reply is replaced by an empty body with no media type; other
            // replies pass through unchanged.
            return chain.request().url().encodedPath().endsWith("resetMakeup") ? reply.newBuilder().body(ResponseBody.create(null, "")).build() : reply;
        }).build());
        app.click("layout_askcenter").clickText("重新开始");
        // Choosing restart with an unreadable reply must end on the main screen.
        app.current(Main2Activity.class);
    }
}
