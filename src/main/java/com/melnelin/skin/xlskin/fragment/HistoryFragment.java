/*
 * Shows the history screen's dial with the latest skin value, plus the date of the last test, both
 * taken from a JSON care-track response. loadData configures the dial and draws any response
 * cached under the "caretrack" preference. It then posts the stored token to the nursingDetail
 * endpoint and hands the reply to HistoryCareTrackCallback. Parsing a response also stores the raw
 * skin value under the "skinvalue" preference.
 */
package com.melnelin.skin.xlskin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.ScreenUtil;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;
import com.melnelin.skin.xlskin.widgets.dashboardview.HighlightCR;

import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class HistoryFragment extends BaseFragment {

    final String TAG = HistoryFragment.class.getSimpleName();

    @BindView(R.id.dashboard_view)
    DashboardView dashboardView;
    @BindView(R.id.text_last_time)
    TextView textLastTime;

    /**
     * Set by lazyLoad the first time the view exists and the fragment is visible, and never reset
     * here.
     */
    private boolean dataLoaded;

    private View rootView;

    private boolean viewCreated;

    public HistoryFragment() {
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Only the first call inflates; later calls return the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        setupDashboard();

        // The cached response is drawn before the request, so the dial has a value while waiting.
        // With no cache, the dial keeps the 0 set by setupDashboard.
        String caretrack = PreferenceHelper.getString("caretrack");
        if (!TextUtils.isEmpty(caretrack)) {
            initCareTrackData(caretrack);
        }
        loadNursingDetail();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // loadFirstData runs at most once, and only when the view exists and the fragment is
        // visible.
        if (!viewCreated || !userVisible) {
            return;
        }
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;

        loadFirstData();
    }

    /**
     * 处理护理数据
     */
    final void initCareTrackData(String result) {
        LogUtils.info(TAG, "initCareTrackData, response = " + result);
        CareTrackBean data = JsonUtils.fromJson(result, CareTrackBean.class);
        // The response is accepted only with code "RC00000" and a non-null first return_info
        // entry; otherwise nothing on screen changes.
        if (data == null || !data.getCode().equals("RC00000") || data.getReturn_info() == null
                || data.getReturn_info().isEmpty() || data.getReturn_info().get(0) == null) {
            return;
        }

        CareTrackBean.ReturnInfoBean returnInfoBean = data.getReturn_info().get(0);

        try {
            // The catch also covers the NullPointerException that Float.valueOf raises for a null
            // skin value.
            dashboardView.setRealTimeValue(Float.valueOf(returnInfoBean.getSkinValue()));
        } catch (Exception e) {
            // an unparsable skin value leaves the dashboard unchanged
        }
        // The raw string is stored even when it failed to parse above, so readers of "skinvalue"
        // can get non-numeric text.
        PreferenceHelper.putString("skinvalue", returnInfoBean.getSkinValue());
        textLastTime.setText(returnInfoBean.getLstTestDate());
    }

    private void loadFirstData() {

    }

    /**
     * 加载表盘显示
     */
    private void setupDashboard() {
        //A quarter of the view width
        int dashboardWidth = ScreenUtil.getViewWidth(dashboardView) / 4;
        // Gives the same geometry as HealthFragment: six coloured bands and five white gaps fill
        // the 300° sweep starting at 120°. For example, dashboardWidth 270 gives gaps of 13° and
        // bands of 39°.
        dashboardView.setRadius(dashboardWidth >> 1);
        dashboardView.setTextColor(Color.parseColor("#4DD0E1"));
        dashboardView.setStartAngle(120);
        dashboardView.setPointerRadius(dashboardWidth >> 1);
        dashboardView.setmPointerColor(R.color.color_pointer);
        dashboardView.setCircleRadius(dashboardWidth / 6);
        dashboardView.setSweepAngle(300);
        dashboardView.setMaxValue(100);
        dashboardView.setRealTimeValue(0);
        dashboardView.setValTextSize(dashboardWidth * 4 / 5);
        dashboardView.setStripeWidth(dashboardWidth / 14);
        dashboardView.setStripeMode(DashboardView.StripeMode.OUTER);
        //Set Stripe Highlight color list and it's range
        List<HighlightCR> highlightCRList = new ArrayList<>();
        int c = dashboardWidth / 20;
        // The sweep is read back from the view, so setSweepAngle above must run first.
        int a = (dashboardView.getSweepAngle() - 5 * c) / 6;

        int x = dashboardView.getStartAngle();
        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#A6F5FF")));
        x = x + a;
        highlightCRList.add(new HighlightCR(x, c, Color.parseColor("#FFFFFF")));
        x = x + c;

        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#7DE6F3")));
        x = x + a;
        highlightCRList.add(new HighlightCR(x, c, Color.parseColor("#FFFFFF")));
        x = x + c;

        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#56DCEC")));
        x = x + a;
        highlightCRList.add(new HighlightCR(x, c, Color.parseColor("#FFFFFF")));
        x = x + c;

        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#3AD3E5")));
        x = x + a;
        highlightCRList.add(new HighlightCR(x, c, Color.parseColor("#FFFFFF")));
        x = x + c;

        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#26C0D2")));
        x = x + a;
        highlightCRList.add(new HighlightCR(x, c, Color.parseColor("#FFFFFF")));
        x = x + c;

        highlightCRList.add(new HighlightCR(x, a, Color.parseColor("#21ADBD")));

        dashboardView.setStripeHighlightColorAndRange(highlightCRList);
    }

    /**
     * 加载护理数据
     */
    private void loadNursingDetail() {
        int netType = SystemUtils.getNetworkType(getActivity());
        // A network type below 1 counts as offline: only a toast is shown and no request is made.
        if (netType < 1) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            final String token = PreferenceHelper.getString("token");

            // A new request is built and executed on each call. None is kept, so nothing in this
            // fragment can cancel it.
            OkHttpUtils.post().url("https://api.service.example:9080/app/mobile/skinTest/nursingDetail?").addParams("token", token).addParams("channel","ANDROID").build().execute(new HistoryCareTrackCallback(this));
        }
    }
}
