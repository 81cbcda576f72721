/*
 * Shows a skin measurement report and charts a history of values. initData reads the measured
 * samples and question text from the launch intent. loadData then takes one of two paths: with two
 * or more samples it shows the cached report and requests a fresh one built from them, otherwise
 * it requests the stored report detail. It also draws a chart from cached day data. Report JSON is
 * rendered by showSkinResult, and day, week or month history JSON goes through the show*Data
 * methods into drawLineChart. Every request sends the token that loadData reads, and httpCall
 * keeps the latest nursing request so onDestroy can cancel it.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.DayDataBean;
import com.melnelin.skin.xlskin.beans.MonthDataBean;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.beans.SkinMeasureResultBean;
import com.melnelin.skin.xlskin.beans.WeekDataBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.StringUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.segmented.SegmentedGroup;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.request.RequestCall;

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
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 皮肤检测结果
 */
public class SkinMeasureResultActivity extends BaseActivity {
    final String TAG = SkinMeasureResultActivity.class.getSimpleName();
    /**
     * Session token read from preferences in loadData and sent by every request in this class, so
     * it is null until loadData has run.
     */
    private String token;

    @BindView(R.id.title_bar)
    TitleBar titleBar;


    /**
     * Sets the colors, title text and size, and wires the back icon to MeasureResultNavListener;
     * it is called from initListeners, so the titleBar field must already be bound.
     */
    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.skin_mean_result));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        //设置标题的大小
        titleBar.setTitleSize(22);
        //左侧图标
        titleBar.setLeftImageResource(R.drawable.icon_back);
        //左侧点击事件
        titleBar.setLeftClickListener(new MeasureResultNavListener(this));
        titleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * Samples from the launch extras under "array"; requestSkinReport sends each one as a
     * water@oil@part entry.
     */
    private ArrayList<SkinMeasureBean> measureBeans;
    /**
     * Optional question text from the launch extras; it is added to the report request only when
     * non-empty.
     */
    private String skinQuestion;
    @BindView(R.id.text_txtresult)
    TextView textTxtresult;
    @BindView(R.id.text_txtdate)
    TextView textTxtdate;
    @BindView(R.id.text_measurecount)
    TextView textMeasurecount;
    @BindView(R.id.text_skinplatform_count)
    TextView textSkinplatformCount;
    /**
     * The two part images are told apart only by drawable level, with 1 for this view and 2 for
     * imageView2, set in initListeners.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.text_part)
    TextView textPart;
    @BindView(R.id.text_water_value)
    TextView textWaterValue;
    @BindView(R.id.text_oil_value)
    TextView textOilValue;

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.text_part2)
    TextView textPart2;
    @BindView(R.id.text_water_value2)
    TextView textWaterValue2;
    @BindView(R.id.text_oil_value2)
    TextView textOilValue2;

    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.button_shape)
    Button buttonShape;
    /**
     * textAdvice1 receives the general skin advice, and textAdvice2 to textAdvice6 receive
     * question advices 1 to 5; showSkinResult shows each of these only when its text is non-empty.
     */
    @BindView(R.id.text_advice1)
    TextView textAdvice1;
    @BindView(R.id.text_advice2)
    TextView textAdvice2;
    @BindView(R.id.text_advice3)
    TextView textAdvice3;
    @BindView(R.id.text_advice4)
    TextView textAdvice4;
    @BindView(R.id.text_advice5)
    TextView textAdvice5;
    @BindView(R.id.text_advice6)
    TextView textAdvice6;

    @BindView(R.id.line_chart)
    LineChartView lineChart;//数据展示的容器

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras both measureBeans and skinQuestion stay null, which sends loadData down
        // the report-detail path.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            measureBeans = extras.getParcelableArrayList("array");
            LogUtils.log(TAG, "arrayList.size() = " + measureBeans.size());
            skinQuestion = extras.getString("skinquestion");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skinmeasure_result;
    }

    /**
     * Left empty; view setup is done in initListeners and loadData.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        imageView.setImageLevel(1);
        imageView2.setImageLevel(2);
        initTitleBar();
    }

    @Override
    protected void loadData() {
        // Hides the button and every advice view until a report fills them; textAdvice6 uses
        // INVISIBLE rather than GONE so its space stays reserved, which matches how showSkinResult
        // hides it.
        buttonShape.setVisibility(View.INVISIBLE);
        textAdvice1.setVisibility(View.GONE);
        textAdvice2.setVisibility(View.GONE);
        textAdvice3.setVisibility(View.GONE);
        textAdvice4.setVisibility(View.GONE);
        textAdvice5.setVisibility(View.GONE);
        textAdvice6.setVisibility(View.INVISIBLE);

        // Must come before the requests below, since each of them sends the token.
        token = PreferenceHelper.getString("token");
        // With two or more samples (e.g. size 3) the cached report appears at once and a new
        // report is requested from the samples; with null, zero or one sample the stored report
        // detail is requested instead.
        if (measureBeans != null && measureBeans.size() > 1) {
            //先显示从缓存中得到的数据
            loadCachedReport();
            requestSkinReport();
        } else {
            requestReportDetail();
        }

        // The listener is attached only after this check, so it does not receive the initial
        // selection of the first segment.
        segmented.check(R.id.button1);
        segmented.setOnCheckedChangeListener(new SkinMeasureResultModeListener(this));

        String json;
        // Draws the chart from day data cached under "daydata" when present; with an empty cache
        // the chart is left untouched.
        json = PreferenceHelper.getString("daydata");
        if (!TextUtils.isEmpty(json)) {
            showDayData(json);
        }
    }

    /**
     * Draws skinPoints as one line with labelled circle points and puts the labels on the bottom
     * axis; the labels must use the same indices 0..n-1 as the points, as the show*Data methods
     * produce.
     */
    private void drawLineChart(List<PointValue> skinPoints, List<PointValue> nursingPoints, List<AxisValue> labels) {
        List<Line> lines = new ArrayList<Line>();
        Line line1 = new Line(skinPoints).setColor(Color.parseColor("#4DCFE0"));
        line1.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状，这里是圆形
        line1.setCubic(false);
        line1.setFilled(false);
        line1.setHasLabels(true);
        line1.setStrokeWidth(3);
        line1.setHasLines(true);
        line1.setHasPoints(true);
        lines.add(line1);

        LineChartData lineData = new LineChartData();
        lineData.setLines(lines);
        lineData.setValueLabelBackgroundEnabled(false);

        //横轴显示日期标签
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.parseColor("#999999"));
        axisX.setLineColor(Color.parseColor("#EE6723"));
        axisX.setTextSize(10);
        // The label length limit is taken from the label count, so 7 labels allow 7 characters per
        // label.
        axisX.setMaxLabelChars(labels.size());
        axisX.setValues(labels);
        lineData.setAxisXBottom(axisX);
        // The axis is held by reference, so switching off its lines after attaching it still takes
        // effect.
        axisX.setHasLines(false);

        // Viewports are reset before the new data is set, so an earlier zoom or scroll does not
        // carry over.
        lineChart.refreshDrawableState();
        lineChart.resetViewports();
        lineChart.setInteractive(true);//设置图表是可以交互的（拖拽，缩放等效果的前提）
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        lineChart.setMaxZoom((float) 2);//缩放比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//所有图表数据都在控件可见范围内是否可以进行滑动，如果不能滑动就设置为true
        lineChart.setLineChartData(lineData);
        lineChart.setVisibility(View.VISIBLE);

        // Starts from the full data range and shows x from 0 to the point count; for example, 7
        // points at x 0..6 give a window of 0..7.
        Viewport viewport = new Viewport(lineChart.getMaximumViewport());
        viewport.left = 0;
        viewport.right = skinPoints.size();
        lineChart.setCurrentViewport(viewport);
    }

    /**
     * Fills the screen from the first return_info entry of the parsed report and changes nothing
     * when parsing yields null. Each count is formatted into its string resource, and then the
     * number inside that text is highlighted in the given color.
     */
    private void showSkinResult(String json) {
        SkinMeasureResultBean reportBean = JsonUtils.fromJson(json, SkinMeasureResultBean.class);
        if (reportBean != null) {
            List<SkinMeasureResultBean.ReturnInfoBean> returnInfo = reportBean.getReturn_info();
            SkinMeasureResultBean.ReturnInfoBean returnInfoBean = returnInfo.get(0);
            if (returnInfoBean != null) {
                textTxtresult.setText(returnInfoBean.getSummary());

                String measureTimes = returnInfoBean.getTestTimes();
                // The personal test count and the platform-wide count below follow the same
                // format-then-highlight steps.
                String text = String.format(getResources().getString(R.string.skin_mytest_count), measureTimes);
                textMeasurecount.setText(StringUtils.highlight(text, measureTimes, getResources().getColor(R.color.color_26C6DA)));

                String allMeasureTimes = returnInfoBean.getAllTestTimes();
                String text2 = String.format(getResources().getString(R.string.skin_plant_count), allMeasureTimes);
                textSkinplatformCount.setText(StringUtils.highlight(text2, allMeasureTimes, getResources().getColor(R.color.color_26C6DA)));
                textTxtdate.setText(returnInfoBean.getCheckTime());
                // The first block shows the T tags and rates; the second block, from textPart2
                // onward, shows the U tags and rates.
                textPart.setText(String.format(getResources().getString(R.string.tpart), returnInfoBean.getTTags()));
                textWaterValue.setText(String.format(getResources().getString(R.string.water), returnInfoBean.getTWaterRate(), ""));
                textOilValue.setText(String.format(getResources().getString(R.string.oil), returnInfoBean.getTOilRate(), ""));
                textPart2.setText(String.format(getResources().getString(R.string.upart), returnInfoBean.getUTags()));
                textWaterValue2.setText(String.format(getResources().getString(R.string.water), returnInfoBean.getUWaterRate(), ""));
                textOilValue2.setText(String.format(getResources().getString(R.string.oil), returnInfoBean.getUOilRate(), ""));

                // General advice is always shown, and each question advice only when non-empty.
                // The sixth slot is hidden with INVISIBLE while the others use GONE, so only its
                // space is kept.
                textAdvice1.setVisibility(View.VISIBLE);
                textAdvice1.setText(returnInfoBean.getSkinAdvise());

                if (!TextUtils.isEmpty(returnInfoBean.getQuestionAdvise1())) {
                    textAdvice2.setVisibility(View.VISIBLE);
                    textAdvice2.setText(returnInfoBean.getQuestionAdvise1());
                } else {
                    textAdvice2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(returnInfoBean.getQuestionAdvise2())) {
                    textAdvice3.setVisibility(View.VISIBLE);
                    textAdvice3.setText(returnInfoBean.getQuestionAdvise2());
                } else {
                    textAdvice3.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(returnInfoBean.getQuestionAdvise3())) {
                    textAdvice4.setVisibility(View.VISIBLE);
                    textAdvice4.setText(returnInfoBean.getQuestionAdvise3());
                } else {
                    textAdvice4.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(returnInfoBean.getQuestionAdvise4())) {
                    textAdvice5.setVisibility(View.VISIBLE);
                    textAdvice5.setText(returnInfoBean.getQuestionAdvise4());
                } else {
                    textAdvice5.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(returnInfoBean.getQuestionAdvise5())) {
                    textAdvice6.setVisibility(View.VISIBLE);
                    textAdvice6.setText(returnInfoBean.getQuestionAdvise5());
                } else {
                    textAdvice6.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shows a report that has just arrived; the callbacks have already cached it.
     */
    final void showReport(String json) {
        showSkinResult(json);
    }

    /**
     * 获取皮肤检测数据
     */
    public void requestSkinReport() {
        // A network type below 1 counts as no connection, and only a toast is shown.
        int result = SystemUtils.getNetworkType(this);
        if (result < 1) {
            showToast(this.getResources().getString(R.string.not_net));
        } else if (measureBeans != null && measureBeans.size() >= 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < measureBeans.size(); i++) {
                SkinMeasureBean bean = measureBeans.get(i);
                sb.append(bean.getWate()).append("@").append(bean.getVoil()).append("@").append(bean.getPart()).append(",");
            }
            // Removes the trailing comma; the size check above ensures at least one entry, so the
            // builder is never empty here.
            String data = sb.substring(0, sb.length() - 1);

            GetBuilder request = OkHttpUtils.get()
                    .url("https://api.skinservice.example:9080/skinapp/mobile/skinTest/skinReport?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .addParams("data", data);
            // The builder is reused, so the optional question is added only when non-empty and
            // still reaches the built request.
            if (!TextUtils.isEmpty(skinQuestion)) {
                request.addParams("skinQuestion", skinQuestion);
                LogUtils.log("skindev", "getSkinTestData; skinQuestion = " + skinQuestion);
            }
            // The response goes to SkinTestDataCallback together with this activity; this call is
            // not stored in httpCall, so onDestroy does not cancel it.
            request.build().execute(new SkinTestDataCallback(this));
        }
    }

    /**
     * Bound to button_shape by the view binding; it has no body, and loadData leaves the button
     * invisible.
     */
    @OnClick(R.id.button_shape)
    public void onClick() {
    }

    /**
     * Charts day history only when the code is "RC00000" and a first return_info entry exists.
     * Entry i becomes points (i, skinValue) and (i, nursingValue) plus an axis label at i holding
     * its formatted date; e.g. "42.5" at index 2 gives (2, 42.5). A value that is not a number
     * makes Float.valueOf throw NumberFormatException.
     */
    final void showDayData(String json) {
        DayDataBean dayDataBean = JsonUtils.fromJson(json, DayDataBean.class);
        if (dayDataBean != null && dayDataBean.getCode().equals("RC00000")) {
            if (dayDataBean.getReturn_info() != null && dayDataBean.getReturn_info().get(0) != null) {
                List<DayDataBean.ReturnInfoBean.HistoryBean> historyDatas = dayDataBean.getReturn_info().get(0).getHistory();
                List<PointValue> helalthList = new ArrayList<>();
                List<PointValue> looksList = new ArrayList<>();
                List<AxisValue> weekList = new ArrayList<>();

                for (int i = 0; i < historyDatas.size(); i++) {
                    DayDataBean.ReturnInfoBean.HistoryBean bean = historyDatas.get(i);

                    float skinValue = Float.valueOf(bean.getSkinValue()).floatValue();
                    PointValue point = new PointValue(i, skinValue);
                    helalthList.add(point);

                    float nursingValue = Float.valueOf(bean.getNursingValue()).floatValue();
                    PointValue point2 = new PointValue(i, nursingValue);
                    looksList.add(point2);

                    AxisValue axisValue = new AxisValue(i).setLabel(bean.getFormatDate());
                    weekList.add(axisValue);
                }
                drawLineChart(helalthList, looksList, weekList);
            }
        }

    }

    /**
     * Applies the same mapping as showDayData to week history and logs the point count; nothing in
     * this class calls it.
     */
    final void showWeekData(String json) {
        WeekDataBean weekDataBean = JsonUtils.fromJson(json, WeekDataBean.class);
        if (weekDataBean != null && weekDataBean.getCode().equals("RC00000")) {
            if (weekDataBean.getReturn_info() != null && weekDataBean.getReturn_info().get(0) != null) {
                List<WeekDataBean.ReturnInfoBean.HistoryBean> historyDatas = weekDataBean.getReturn_info().get(0).getHistory();
                List<PointValue> helalthList = new ArrayList<>();
                List<PointValue> looksList = new ArrayList<>();
                List<AxisValue> weekList = new ArrayList<>();

                for (int i = 0; i < historyDatas.size(); i++) {
                    WeekDataBean.ReturnInfoBean.HistoryBean bean = historyDatas.get(i);

                    float skinValue = Float.valueOf(bean.getSkinValue()).floatValue();
                    PointValue point = new PointValue(i, skinValue);
                    helalthList.add(point);

                    float nursingValue = Float.valueOf(bean.getNursingValue()).floatValue();
                    PointValue point2 = new PointValue(i, nursingValue);
                    looksList.add(point2);

                    AxisValue axisValue = new AxisValue(i).setLabel(bean.getFormatDate());
                    weekList.add(axisValue);
                }
                LogUtils.log(TAG, "initWeekData; helalthList.size() = " + helalthList.size());
                drawLineChart(helalthList, looksList, weekList);
            }
        }

    }

    /**
     * Applies the same mapping as showDayData to month history; nothing in this class calls it.
     */
    final void showMonthData(String json) {
        MonthDataBean monthDataBean = JsonUtils.fromJson(json, MonthDataBean.class);
        if (monthDataBean != null && monthDataBean.getCode().equals("RC00000")) {
            if (monthDataBean.getReturn_info() != null && monthDataBean.getReturn_info().get(0) != null) {
                List<MonthDataBean.ReturnInfoBean.HistoryBean> historyDatas = monthDataBean.getReturn_info().get(0).getHistory();
                List<PointValue> helalthList = new ArrayList<>();
                List<PointValue> looksList = new ArrayList<>();
                List<AxisValue> weekList = new ArrayList<>();

                for (int i = 0; i < historyDatas.size(); i++) {
                    MonthDataBean.ReturnInfoBean.HistoryBean bean = historyDatas.get(i);

                    float skinValue = Float.valueOf(bean.getSkinValue()).floatValue();
                    PointValue point = new PointValue(i, skinValue);
                    helalthList.add(point);

                    float nursingValue = Float.valueOf(bean.getNursingValue()).floatValue();
                    PointValue point2 = new PointValue(i, nursingValue);
                    looksList.add(point2);

                    AxisValue axisValue = new AxisValue(i).setLabel(bean.getFormatDate());
                    weekList.add(axisValue);
                }
                drawLineChart(helalthList, looksList, weekList);
            }
        }

    }

    /**
     * Holds the latest day, week or month request; each new request replaces the reference without
     * cancelling the old one, and onDestroy cancels only the last.
     */
    RequestCall httpCall;

    /**
     * 日护理数据
     */
    final void requestDayNursing() {
        // Nothing in this class calls it; after the network check, the response goes to
        // DayDataCallback with this activity.
        int result = SystemUtils.getNetworkType(this);
        if (result < 1) {
            showToast(this.getResources().getString(R.string.not_net));
        } else {
            httpCall = OkHttpUtils.get()
                    .url("https://api.skinservice.example:9080/skinapp/mobile/skinTest/nursingDetailDay?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .build();
            httpCall.execute(new DayDataCallback(this));
        }
    }

    /**
     * 周护理数据
     */
    final void requestWeekNursing() {
        // Works the same way as requestDayNursing, except it hits the week endpoint and uses
        // WeekDataCallback.
        int result = SystemUtils.getNetworkType(this);
        if (result < 1) {
            showToast(this.getResources().getString(R.string.not_net));
        } else {
            httpCall = OkHttpUtils.get()
                    .url("https://api.skinservice.example:9080/skinapp/mobile/skinTest/nursingDetailWeek?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .build();
            httpCall.execute(new WeekDataCallback(this));
        }
    }

    /**
     * 月护理数据
     */
    final void requestMonthNursing() {
        // Works the same way as requestDayNursing, except it hits the month endpoint and uses
        // MonthDataCallback.
        int result = SystemUtils.getNetworkType(this);
        if (result < 1) {
            showToast(this.getResources().getString(R.string.not_net));
        } else {
            httpCall = OkHttpUtils.get()
                    .url("https://api.skinservice.example:9080/skinapp/mobile/skinTest/nursingDetailMonth?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .build();
            httpCall.execute(new MonthDataCallback(this));
        }
    }

    /**
     * Path taken when fewer than two samples arrived; the log shows only whether a token is set,
     * never its value, and this call is not kept in httpCall.
     */
    private void requestReportDetail() {
        LogUtils.log(TAG, "token set = " + !TextUtils.isEmpty(token));
        int result = SystemUtils.getNetworkType(this);
        if (result < 1) {
            showToast(this.getResources().getString(R.string.not_net));
        } else {
            OkHttpUtils.get()
                    .url("https://api.skinservice.example:9080/skinapp/mobile/skinTest/lstReportDetail?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .build()
                    .execute(new ReportDetailCallback(this));
        }
    }

    /**
     * Shows the report stored under "skinreport" when present, so the screen has content while
     * requestSkinReport is in flight.
     */
    private void loadCachedReport() {
        String reportJson = PreferenceHelper.getString("skinreport");
        if (!TextUtils.isEmpty(reportJson)) {
            showSkinResult(reportJson);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the last stored nursing call, then drops the chart and image references.
        if (httpCall != null) {
            httpCall.cancel();
            httpCall = null;
        }
        lineChart = null;
        imageView = null;
        imageView2 = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes OtherPartsActivity, SkinMeasureListActivity and SkinMeasureActivity
        // through the app manager, then this screen, and consumes the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            app.appManager.finishByClass(OtherPartsActivity.class);
            app.appManager.finishByClass(SkinMeasureListActivity.class);
            app.appManager.finishByClass(SkinMeasureActivity.class);
            app.appManager.finish(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
