/*
 * Shows the care-tracking screen: a dial (DashboardView) with the latest skin value and a line
 * chart of past skin values, both built from a JSON care-track response. Each time the fragment
 * becomes visible, it first draws either the response cached under the "caretrack" preference or a
 * no-data state. It then asks the nursingDetail endpoint for fresh data through one cached
 * RequestCall, whose reply goes to HealthCareTrackCallback. loadData sets the dial's geometry, and
 * later calls change only the dial's value. Hiding the fragment cancels the pending request.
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
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.SkinMeasureActivity;
import com.melnelin.skin.xlskin.activity.SkinMeasureResultActivity;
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

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * @Description: 护理模块
 */

public class HealthFragment extends BaseFragment {

    static final String TAG = HealthFragment.class.getSimpleName();

    @BindView(R.id.dashboard_view)
    DashboardView dashboardView;
    @BindView(R.id.line_chart)
    LineChartView lineChart;
    @BindView(R.id.text_not_data)
    TextView textNoData;
    @BindView(R.id.text_last_time)
    TextView textLastTime;
    @BindView(R.id.button_disdata)
    TextView buttonDisdata;
    @BindView(R.id.button_repear)
    TextView buttonRepear;
    @BindView(R.id.text_lint_tips)
    TextView textLintTips;

    /**
     * Set by lazyLoad once the view exists and the fragment is visible. Nothing here resets it, so
     * the gate passes only once per instance.
     */
    private boolean dataLoaded;

    /**
     * Kept across view re-creation, so createView inflates the layout only once per fragment
     * instance.
     */
    private View rootView;

    private boolean viewCreated;

    private RequestCall request;

    public HealthFragment() {
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_health, container, false);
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
    }

    @Override
    protected void onUserVisible() {
        // The cached response is drawn first, so the screen has content before the network
        // answers. TextUtils.isEmpty treats both null and "" as missing, which leads to the
        // no-data branch.
        String carerecord = PreferenceHelper.getString("caretrack");
        if (!TextUtils.isEmpty(carerecord)) {
            initDayData(carerecord);
        } else {
            // No-data state, the same one initDayData shows for isTest "0". The result button gets
            // its normal background and is disabled, so the result screen can't be opened.
            textNoData.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            buttonDisdata.setBackgroundResource(R.drawable.text_bg_leftnorm);
            buttonDisdata.setEnabled(false);
            textLastTime.setVisibility(View.GONE);
        }
        // Runs whether or not a cache existed, so each visibility change requests fresh data.
        loadNursingDetail();
    }

    @Override
    protected void onUserInvisible() {
        // The request is null until the first loadNursingDetail call, so hiding the fragment
        // before any request does nothing.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void lazyLoad() {
        // Continues only when the view exists and the fragment is visible to the user (userVisible
        // comes from BaseFragment). The flag below then stops any repeat.
        if (!viewCreated || !userVisible) {
            return;
        }
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
    }

    @OnClick({R.id.button_disdata, R.id.button_repear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_disdata:
                openActivity(SkinMeasureResultActivity.class);
                break;
            case R.id.button_repear:
                // Measuring needs a bound device. With no "isBindWare" flag (default false), a
                // dialog offers to bind instead; otherwise the measure screen opens directly.
                boolean bind = PreferenceHelper.getBoolean("isBindWare", false);
                if (!bind) {
                    showCustomDialog(2, "提示", "你没有绑定过设备，要去绑定吗？",
                            "不绑定", "去绑定", new HealthDisconnectListener(this), new HealthBindWareListener(this));
                } else {
                    openActivity(SkinMeasureActivity.class);
                }
                break;
        }
    }

    /**
     * 渲染 图表
     *
     * @param values1 测量
     * @param values2 护理
     */
    private void renderLineChart(List<PointValue> values1, List<PointValue> values2, List<AxisValue> axisValues) {
        // Drawn with straight segments, a circle marker and a value label at each point, and no
        // fill under the line.
        Line line1 = new Line(values1).setColor(Color.parseColor("#4DD0E1"));
        List<Line> lines = new ArrayList();
        line1.setShape(ValueShape.CIRCLE);

        line1.setCubic(false);
        line1.setFilled(false);
        line1.setHasLabels(true);
        line1.setHasLines(true);
        line1.setHasPoints(true);

        lines.add(line1);

        LineChartData lineData = new LineChartData();
        lineData.setLines(lines);
        lineData.setValueLabelBackgroundEnabled(false);

        // The X axis shows each history entry's formatted date at that point's index, with tilted
        // labels.
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.parseColor("#999999"));
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(axisValues.size());
        axisX.setValues(axisValues);
        lineData.setAxisXBottom(axisX);
        axisX.setHasLines( false);

        // Zoom and pan work only along X. Container scrolling lets a horizontally scrolling parent
        // still receive swipes.
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(lineData);
        lineChart.setVisibility(View.VISIBLE);
    }


    /**
     * 处理日数据
     */
    final void initDayData(String result) {
        LogUtils.info(TAG, "initDayData, response = " + result);
        CareTrackBean data = JsonUtils.fromJson(result, CareTrackBean.class);
        // Nothing on screen changes if there is no parsed bean, if the code is not "RC00000", or
        // if return_info is null, empty or has a null first entry. Only the first entry is used.
        if (data == null || !data.getCode().equals("RC00000") || data.getReturn_info() == null
                || data.getReturn_info().isEmpty() || data.getReturn_info().get(0) == null) {
            return;
        }

        // An isTest of "0" gets the same no-data state as a missing cache. Any other value shows
        // the chart, the dial value and the last-test date.
        if (data.getReturn_info().get(0).getIsTest().equals("0")) {
            textNoData.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            buttonDisdata.setBackgroundResource(R.drawable.text_bg_leftnorm);
            buttonDisdata.setEnabled(false);
            textLastTime.setVisibility(View.GONE);
        } else {
            textLastTime.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            buttonDisdata.setBackgroundResource(R.drawable.text_bg_leftselet);
            buttonDisdata.setEnabled(true);
            List<CareTrackBean.ReturnInfoBean.HistoryBean> history = data.getReturn_info().get(0).getHistory();
            //循环开始

            // N个数据点
            List<PointValue> values1 = new ArrayList<>();
            List<PointValue> values2 = new ArrayList<>();
            List<AxisValue> axisValues = new ArrayList<>();
            // Each history entry becomes point i, with its skin value as y and its formatted date
            // as the X label at i. For example, three entries give points at x = 0, 1, 2 in list
            // order. Float.valueOf throws on a non-numeric or null value, which ends this method
            // midway.
            for (int i = 0; i < history.size(); i++) {
                CareTrackBean.ReturnInfoBean.HistoryBean historyBean = history.get(i);
                PointValue value1 = new PointValue(i, Float.valueOf(historyBean.getSkinValue()));
                PointValue value2 = new PointValue(i, Float.valueOf(historyBean.getNursingValue()));
                values1.add(value1);
                values2.add(value2);
                AxisValue axisValue = new AxisValue(i).setLabel(historyBean.getFormatDate());
                axisValues.add(axisValue);
            }
            //循环结束


            renderLineChart(values1, values2, axisValues);

            CareTrackBean.ReturnInfoBean returnInfoBean = data.getReturn_info().get(0);
            // The dial shows the first return_info entry's own skin value, not the last history
            // point.
            dashboardView.setRealTimeValue(Float.valueOf(returnInfoBean.getSkinValue()));
            textLastTime.setText(returnInfoBean.getLstTestDate());
        }
    }

    /**
     * 加载表盘显示
     */
    private void setupDashboard() {
        LogUtils.info(TAG, "initView()");
        //A quarter of the view width
        int dashboardWidth = ScreenUtil.getViewWidth(dashboardView) / 4;
        // With dashboardWidth = 270 (a 1080 px view), the radius and pointer radius are 135, the
        // circle radius 45, the value text size 216 and the stripe width 19 (270/14 rounded down).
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
        //Set Stripe Highlight color list and its range
        List<HighlightCR> highlightCRList = new ArrayList<>();
        // The sweep is split into six coloured bands separated by five white gaps of c degrees,
        // with a = (sweep − 5c)/6. With dashboardWidth 270, c = 13 and a = (300 − 65)/6 = 39, so
        // bands start at 120, 172, 224, 276, 328 and 380, and the last ends at 419. A
        // dashboardWidth under 20 gives c = 0 and six joined bands of 50.
        int c = dashboardWidth / 20;
        // The sweep and start angle are read back from the view, so setSweepAngle and
        // setStartAngle above must run before this point.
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
        // A network type below 1 counts as offline: a toast is shown, no request is made, and the
        // screen keeps whatever is already drawn.
        int netType = SystemUtils.getNetworkType(getActivity());
        if (netType < 1) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            final String token = PreferenceHelper.getString("token");
            // The token is read on every call but goes into the request only when the request is
            // first built. Later calls re-execute the same request with that first token.
            if (request == null) {
                request = OkHttpUtils.post().url("https://api.service.example:9080/app/mobile/skinTest/nursingDetail?").addParams("token", token).addParams("channel","ANDROID").build();
            }
            request.execute(new HealthCareTrackCallback(this));
        }
    }


}
