/*
 * Robolectric tests of HealthFragment, page 0 of the main pager. The test posts two reports, then
 * compares the chart points and last-test date with the Backend's nursingDetail answer, and
 * follows button_disdata to SkinMeasureResultActivity to wait for the latest summary. A second
 * test replaces that answer with NO_CARE_RECORD and still expects the dashboard view.
 */
package com.melnelin.skin.xlskin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.activity.CareTrackJobTest;
import com.melnelin.skin.xlskin.activity.SkinMeasureResultActivity;
import com.melnelin.skin.xlskin.utils.ScreenUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

/** J6: the skin-value trend on the first page, then the latest report. */
@RunWith(RobolectricTestRunner.class)
public class HealthTrendTest {

    @Test
    public void trendOfTheTestsThenTheLatestReport() throws Exception {
        String token = AppUser.register("13866600061");
        AppUser.post("skinTest/skinReport", "token", token, "data", "45.3@20.1@1,44.0@18.2@2,46.1@19.9@6,40.2@30.5@5");
        AppUser.post("skinTest/skinReport", "token", token, "data", "30.0@35.0@1,31.0@33.0@2,29.5@34.0@6,32.0@36.0@5");
        // The expected values come from the Backend's own nursingDetail answer rather than fixed
        // numbers.
        JSONObject summary = new JSONObject(AppUser.post("skinTest/nursingDetail", "token", token)).getJSONArray("return_info").getJSONObject(0);
        AppDriver app = AppUser.login("13866600061");

        ((ViewPager) app.view("pager")).setCurrentItem(0);
        // One simulated second lets the page finish loading before its views are read.
        app.advance(1000);
        // The fragment is found by the tag FragmentPagerAdapter gives each page, android:switcher:
        // followed by the pager id and the position 0.
        HealthFragment health = (HealthFragment) ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertTrue(ScreenUtil.getViewWidth(health.dashboardView) > 0);
        assertEquals(summary.getString("lstTestDate"), ((TextView) app.view("text_last_time")).getText().toString());
        JSONArray history = summary.getJSONArray("history");
        List<PointValue> points = health.lineChart.getLineChartData().getLines().get(0).getValues();
        // The chart has one point per history entry, and each point's y matches that entry's
        // skinValue at the same index, within 0.01.
        assertEquals(history.length(), points.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals((float) history.getJSONObject(i).getDouble("skinValue"), points.get(i).getY(), 0.01f);
        }
        assertTrue(app.view("button_disdata").isEnabled());

        app.click("button_disdata");
        app.current(SkinMeasureResultActivity.class);
        String report = new JSONObject(AppUser.post("skinTest/lstReportDetail", "token", token)).getJSONArray("return_info")
                .getJSONObject(0).getString("summary");
        // The summary is expected to appear some time after the screen opens, so the test waits
        // for the text instead of reading it at once.
        app.waitFor(() -> app.texts().contains(report));
    }

    @Test
    public void noSkinTestYetOpensTheTrendPage() throws Exception {
        AppUser.register("13866600062");
        // NO_CARE_RECORD replaces the nursingDetail answer, yet the dashboard view on page 0 must
        // still be shown.
        CareTrackJobTest.answer("/nursingDetail", CareTrackJobTest.NO_CARE_RECORD);
        AppDriver app = AppUser.login("13866600062");
        ((ViewPager) app.view("pager")).setCurrentItem(0);
        app.advance(1000);
        assertTrue(app.view("dashboard_view").isShown());
    }
}
