/*
 * Robolectric tests of the skin measuring flow: readings from a GlaremeUnit taken on
 * SkinMeasureActivity, the list of measured points, problem selection on
 * SkinQuestionSelectActivity and ChooseSkinActivity, and the report on SkinMeasureResultActivity.
 * The unit field is shared state: openSkinCheck or the relink test sets it, and measure reads it,
 * so measure can run only after one of them. Later screens are also started directly, with intents
 * carrying two prepared readings from withReadings. OkHttpUtils is given a client whose
 * interceptor either records each request URL or fails every request.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.XlController;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import glareme.GlaremeUnit;
import lecho.lib.hellocharts.view.LineChartView;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class SkinMeasureJobsTest {
    /**
     * Set by bindDevice in openSkinCheck or in the relink test; tests that start screens directly
     * leave it unset and never call measure.
     */
    private GlaremeUnit unit;

    @Test
    public void faceAssessmentShowsTheReportComputedFromTheReadingsWithItsTrendCharts() throws IOException {
        AppDriver app = openSkinCheck("13800138811");
        // an assessment 40 days earlier: each chart gets a second point
        Backend.setClockOffset(-40L * 24 * 3600 * 1000);
        // The data value holds one reading as water@oil@part.
        AppUser.post("skinTest/skinReport", "token", PreferenceHelper.getString("token"), "data", "45.0@25.0@1");
        // Reset before measuring so the readings below carry the current time.
        Backend.setClockOffset(0);
        measure(app, 40f, 30f);
        measure(app, 50f, 20f);
        measure(app, 52f, 22f);
        measure(app, 38f, 34f);
        // The first button_next leads to problem selection, choosing 痤疮 opens its severity screen,
        // submit returns, and the second button_next opens the result screen.
        app.click("button_next");
        app.clickText("痤疮（痘痘）");
        app.click("information_butt_submit");
        app.click("button_next");

        app.current(SkinMeasureResultActivity.class);
        Map<String, Object> report = (Map<String, Object>) Backend.user("13800138811").get("report");
        assertEquals(report.get("summary"), text(app, "text_txtresult"));
        // The report averages the readings in pairs: forehead and nose give water (40 + 38) / 2 =
        // 39.0 and oil (30 + 34) / 2 = 32.0, and the two cheeks give (50 + 52) / 2 = 51.0 and (20
        // + 22) / 2 = 21.0.
        assertEquals("水分：39.0", text(app, "text_water_value"));
        assertEquals("油分：32.0", text(app, "text_oil_value"));
        assertEquals("水分：51.0", text(app, "text_water_value2"));
        assertEquals("油分：21.0", text(app, "text_oil_value2"));
        assertEquals(report.get("questionAdvise1"), text(app, "text_advice2"));
        // Each period button redraws the chart, which must also end with a viewport of positive
        // width and height.
        for (String period : new String[]{"button1", "button2", "button3"}) {
            app.click(period);
            LineChartView chart = (LineChartView) app.view("line_chart");
            assertEquals(2, chart.getLineChartData().getLines().get(0).getValues().size());
            assertTrue(chart.getCurrentViewport().width() > 0 && chart.getCurrentViewport().height() > 0);
        }

        // Back from the result returns straight to Main2Activity, leaving it alone on the stack.
        app.back();
        assertEquals(1, app.activities().size());
        app.current(Main2Activity.class);
    }

    @Test
    public void otherPartSpotMeasurementShowsItsWaterAndOil() throws IOException {
        AppDriver app = openSkinCheck("13800138812");
        // button22 leads to OtherPartsActivity, and choosing 手部 there sets the prompt shown on the
        // measuring screen.
        app.click("button22");
        app.current(OtherPartsActivity.class);
        app.clickText("手部");
        app.click("button_next");

        app.current(SkinMeasureActivity.class);
        assertEquals("请将设备贴在手部进行测量", text(app, "textView"));
        measure(app, 45.5f, 18.5f);
        // A single-spot reading shows each value with its 正常 rating.
        assertEquals("水：45.5 正常", text(app, "text_water_value"));
        assertEquals("油：18.5正常", text(app, "text_oil_value"));
        // The image level for this reading is 6.
        assertEquals(6, ((ImageView) app.view("imageView")).getDrawable().getLevel());
    }

    @Test
    public void fourthReadingOpensTheListAndARemeasuredPointReplacesItsReading() throws IOException {
        AppDriver app = openSkinCheck("13800138813");
        measure(app, 40f, 30f);
        measure(app, 50f, 20f);
        measure(app, 52f, 22f);
        // After three readings SkinMeasureActivity is still current; the fourth fills the list,
        // one row per point in the order 额部, 左脸, 右脸, 鼻部.
        app.current(SkinMeasureActivity.class);
        measure(app, 38f, 34f);
        assertEquals(Arrays.asList("额部 40.0/30.0", "左脸 50.0/20.0", "右脸 52.0/22.0", "鼻部 38.0/34.0"), rows(app));

        ((AdapterView<?>) app.view("listview")).getChildAt(1).findViewById(R.id.layoutClick).performClick();
        // Clicking layoutClick in row 1, 左脸, returns to measuring that point; the next reading
        // replaces only that row and leaves the others as they were.
        app.settle();
        app.current(SkinMeasureActivity.class);
        measure(app, 60f, 10f);
        assertEquals(Arrays.asList("额部 40.0/30.0", "左脸 60.0/10.0", "右脸 52.0/22.0", "鼻部 38.0/34.0"), rows(app));
    }

    @Test
    public void nextIsRefusedUntilAProblemStaysChosen() {
        // Started directly with two readings, so no unit or login is needed to reach the selection
        // screen.
        AppDriver app = AppDriver.start(withReadings(new Intent(RuntimeEnvironment.getApplication(), SkinQuestionSelectActivity.class)));
        app.click("button_next");
        assertEquals("请选择你的皮肤问题！", app.toast());

        // Choosing a problem opens ChooseSkinActivity; clicking it again after submit unchecks it,
        // so button_next is refused again and the history holds no third screen.
        app.clickText("瘢痕（痘印）");
        app.current(ChooseSkinActivity.class);
        app.click("information_butt_submit");
        app.clickText("瘢痕（痘印）");
        app.click("button_next");
        assertEquals(Arrays.asList("SkinQuestionSelectActivity", "ChooseSkinActivity"), app.history);
        app.current(SkinQuestionSelectActivity.class);
    }

    @Test
    public void sliderBandsGiveTheSeverityOfEachProblem() {
        // The slider bands depend on the problem index: positions 0, 3, 4, 8 give 1, 1, 2, 2 for
        // index 1 but 0, 0, 1, 1 for index 2, while index 3 climbs to 3 by positions 5 and 8.
        assertEquals(Arrays.asList(1, 1, 2, 2), severities(1, 0, 3, 4, 8));
        assertEquals(Arrays.asList(0, 0, 1, 1), severities(2, 0, 3, 4, 8));
        assertEquals(Arrays.asList(1, 2, 2, 3, 3), severities(3, 1, 2, 4, 5, 8));

        AppDriver app = AppDriver.start(choose(3));
        ChooseSkinActivity screen = app.current(ChooseSkinActivity.class);
        // At position 5 for index 3 the image level is 23.
        screen.discrete.setProgress(5);
        assertEquals(23, screen.chooseImageview.getDrawable().getLevel());
        app.click("information_butt_submit");
        Intent result = shadowOf(screen).getResultIntent();
        // Submit finishes with result code 17 and returns the index and the severity, 3 here, as
        // extras.
        assertEquals(17, shadowOf(screen).getResultCode());
        assertEquals(3, result.getIntExtra("index", 0));
        assertEquals(3, result.getIntExtra("skinquestion", 0));
    }

    @Test
    public void reportRequestCarriesWaterOilAndPartOfEachPoint() throws IOException {
        // The unit is bound but not kept, because this test takes no readings; the result screen
        // sends its requests on start from the readings in the intent.
        AppUser.bindDevice(AppUser.loggedIn("13800138814"));
        List<HttpUrl> sent = recordRequests();
        Intent intent = withReadings(new Intent(RuntimeEnvironment.getApplication(), SkinMeasureResultActivity.class));
        AppDriver app = AppDriver.start(intent.putExtra("skinquestion", "3@2,"));

        HttpUrl report = sent.get(0);
        assertTrue(report.encodedPath().endsWith("/skinTest/skinReport"));
        // Readings are joined by commas in list order, each as water@oil@part, and 47f is written
        // as 47.0.
        assertEquals("41.5@22.5@1,47.0@19.5@2", report.queryParameter("data"));
        // The skinquestion extra is passed on unchanged as skinQuestion.
        assertEquals("3@2,", report.queryParameter("skinQuestion"));
        // The report request is recorded before the nursingDetailDay request.
        assertTrue(sent.get(1).encodedPath().endsWith("/skinTest/nursingDetailDay"));
        assertEquals("水分：41.5", text(app, "text_water_value"));
    }

    @Test
    public void failedReportRequestShowsTheTimeoutMessage() {
        // An interceptor that throws makes every request fail, which should show the
        // net_timeout_error toast.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no route to the backend");
        }).build());
        AppDriver app = AppDriver.start(withReadings(new Intent(RuntimeEnvironment.getApplication(), SkinMeasureResultActivity.class)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_timeout_error), app.toast());
        // The summary text is never filled when the report fails.
        assertEquals("", text(app, "text_txtresult"));
    }

    /**
     * Starts one ChooseSkinActivity for the index and records its skinQuestion after each slider
     * position in turn, so one call yields one severity per position.
     */
    private static List<Integer> severities(int index, int... positions) {
        ChooseSkinActivity screen = (ChooseSkinActivity) AppDriver.start(choose(index)).current();
        List<Integer> levels = new ArrayList<>();
        for (int position : positions) {
            screen.discrete.setProgress(position);
            levels.add(screen.skinQuestion);
        }
        return levels;
    }

    private static Intent choose(int index) {
        // Every ChooseSkinActivity started here carries the label 色斑, whatever index is passed.
        return new Intent(RuntimeEnvironment.getApplication(), ChooseSkinActivity.class).putExtra("index", index).putExtra("text", "色斑");
    }

    private static Intent withReadings(Intent intent) {
        // Two readings: 额部 with part 1 and 左脸 with part 2, the values that the report request test
        // expects to see in the data parameter.
        ArrayList<SkinMeasureBean> beans = new ArrayList<>();
        beans.add(new SkinMeasureBean(R.drawable.icon_etou, 41.5f, 22.5f, "额部", 1));
        beans.add(new SkinMeasureBean(R.drawable.icon_faceleft, 47f, 19.5f, "左脸", 2));
        return intent.putParcelableArrayListExtra("array", beans);
    }

    private static List<HttpUrl> recordRequests() {
        final List<HttpUrl> sent = new ArrayList<>();
        // The current client is rebuilt with one more interceptor, so its other settings carry
        // over while each request URL is recorded before the request proceeds; the list fills as
        // requests run.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    private static List<String> rows(AppDriver app) {
        AdapterView<?> list = (AdapterView<?>) app.view("listview");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            SkinMeasureBean bean = (SkinMeasureBean) list.getItemAtPosition(i);
            // Each row is the bean's label followed by water/oil, for example 额部 40.0/30.0.
            rows.add(bean.getText() + " " + bean.getWate() + "/" + bean.getVoil());
        }
        return rows;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private void measure(AppDriver app, float water, float oil) {
        // The unit reports the reading, and 200 ms of simulated time pass so the app handles it
        // before the next step.
        unit.touch(water, oil);
        app.advance(200);
    }

    /** The main screen of a logged-in user whose unit is bound, linked again ("继续"), then its skin check tile. */
    private AppDriver openSkinCheck(String phone) throws IOException {
        unit = AppUser.bindDevice(AppUser.loggedIn(phone));
        AppDriver app = AppDriver.start(Main2Activity.class);
        app.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Waits at most 50 × 100 ms = 5 s of simulated time for the unit to report a connection,
        // and stops early once it does.
        for (int i = 0; i < 50 && !unit.isConnected(); i++) {
            app.advance(100);
        }
        // 500 ms more pass after the link before the skin check tile is opened.
        app.advance(500);
        app.click("layout_skincheck");
        app.current(SkinMeasureActivity.class);
        return app;
    }

    @Test
    public void uncheckingAProblemDropsOnlyItsOwnEntry() {
        AppDriver app = AppDriver.start(withReadings(new Intent(RuntimeEnvironment.getApplication(), SkinQuestionSelectActivity.class)));
        // 色斑 is submitted at slider position 2, and then 瘢痕 is added and removed again.
        app.clickText("色斑");
        app.current(ChooseSkinActivity.class).discrete.setProgress(2);
        app.click("information_butt_submit");
        app.clickText("瘢痕（痘印）");
        app.click("information_butt_submit");
        app.clickText("瘢痕（痘印）");
        // Only 色斑 remains, as its index and severity, 3@2, followed by a comma; position 2 on
        // index 3 gives 2, as in the slider bands test.
        assertEquals("3@2,", app.current(SkinQuestionSelectActivity.class).selectedQuestions.toString());
    }

    @Test
    public void aDroppedLinkIsMadeAgainAndTheAssessmentGoesOn() throws IOException {
        unit = AppUser.bindDevice(AppUser.loggedIn("13801800005"));
        AppDriver app = AppDriver.start(SkinMeasureActivity.class);
        // The controller is initialized with the current activity and connected to the device
        // saved under equip in preferences, without going through the main screen.
        XlController.getInstance().initialize(app.current());
        XlController.getInstance().connectDevice(PreferenceHelper.getObject("equip", ScannedDevice.class));
        app.advance(500);
        measure(app, 40f, 30f);
        // After the unit drops its links, 5 s of simulated time let the app link again, and the
        // second reading is then counted alongside the first.
        unit.dropLinks();
        app.advance(5000);
        measure(app, 50f, 20f);
        assertEquals(2, app.current(SkinMeasureActivity.class).measureBeans.size());
    }
}
