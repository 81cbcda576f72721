/*
 * Shows a care result report by sending water and oil readings to the server and filling texts,
 * grade images and three line charts from the reply. loadData blanks the screen, then calls
 * requestNursingReport when the launching intent carries extras. That request posts the readings
 * with the saved token and hands the reply to NursingStateCallback. showResult parses a reply's
 * JSON and fills the views, using the two chart helpers to build hellocharts data for each
 * LineChartView. resetNursing sends a separate reset request, showNetworkErrorDialog opens a
 * two-button dialog, and the back key closes the screen through the app manager.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.CareTrackResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.StringUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import com.zhy.http.okhttp.OkHttpUtils;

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

/**
 * 描述：护理结果界面
 */
public class CareTrackResultActivity extends BaseActivity{
    final String tag = CareTrackResultActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_nurs)
    ImageView imgNurs;
    @BindView(R.id.text_nursresult)
    TextView textNursresult;
    @BindView(R.id.text_txtdate)
    TextView textTxtdate;
    @BindView(R.id.img_water)
    ImageView imgWater;
    @BindView(R.id.text_measurecount)
    TextView textMeasurecount;
    @BindView(R.id.text_skinplatform_count)
    TextView textSkinplatformCount;
    @BindView(R.id.txt_water_result)
    TextView txtWaterResult;
    @BindView(R.id.line_chart_wo)
    LineChartView lineChartWo;
    @BindView(R.id.text_watoil)
    TextView textWatoil;
    @BindView(R.id.line_chart)
    LineChartView lineChart;
    @BindView(R.id.text_health)
    TextView textHealth;
    @BindView(R.id.line_chart_nurs)
    LineChartView lineChartNurs;
    @BindView(R.id.text_nurs)
    TextView textNurs;
    @BindView(R.id.button_shape)
    Button buttonShape;
    @BindView(R.id.img_oil)
    ImageView imgOil;
    @BindView(R.id.txt_oil_result)
    TextView txtOilResult;


    /**
     * Readings copied from the intent extras in loadData; these are what get sent, while the
     * charted values come from the server's reply.
     */
    float waterValue;
    float oilValue;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_caretrack_result;
    }


    @Override
    protected void initViews() {

        initTitleBar();
    }

    WeakActivityHandler reportLoadHandler;
    @Override
    protected void loadData() {

        // Blanks every result text so nothing shows until showResult fills it in; INVISIBLE keeps
        // the button's space in the layout, unlike GONE.
        textNursresult.setText("");
        textTxtdate.setText("");
        textMeasurecount.setText("");
        textSkinplatformCount.setText("");
        txtWaterResult.setText("");
        txtOilResult.setText("");
        textWatoil.setText("");
        textHealth.setText("");
        textNurs.setText("");
        buttonShape.setVisibility(View.INVISIBLE);

        reportLoadHandler=new WeakActivityHandler(this);
        Intent intent =getIntent();
        Bundle bundle=intent.getExtras();
        // Without extras no request is sent and the screen stays blank; a missing key reads as
        // 0.0f, because Bundle.getFloat defaults to zero.
        if(bundle!=null) {
            waterValue = bundle.getFloat("waterValue");
            oilValue= bundle.getFloat("oilValue");
            requestNursingReport(waterValue,oilValue);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }
    @OnClick(R.id.button_shape)
    public void onClick() {

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The bar gets a fixed coral background with white title and action text, and the left
        // back image gets a CareTrackResultBackClickListener holding this activity.
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new CareTrackResultBackClickListener(this));

        titleBar.setTitle(getResources().getString(R.string.nurs_result_report));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);
    }


    /**
     * Builds chart data for one straight, unfilled, labelled line with circle points in
     * pointColor, plus a bottom x axis with tilted labels from axisValues and no grid lines; no y
     * axis is set. Colors are hex strings for Color.parseColor, which throws
     * IllegalArgumentException on an unknown format.
     */
    private LineChartData buildSingleLineData(List<PointValue> points, List<AxisValue> axisValues,String pointColor,String lineColor,String labelColor){
        List<Line> lines = new ArrayList<Line>();
        Line line = new Line(points).setColor(Color.parseColor(pointColor));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setStrokeWidth(3);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        LineChartData lineChartData = new LineChartData();
        lineChartData.setLines(lines);
        lineChartData.setValueLabelBackgroundEnabled(false);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.parseColor(labelColor));
        axisX.setLineColor(Color.parseColor(lineColor));
        axisX.setTextSize(10);
        // The label width limit is the number of axis values, not the longest label: two values
        // give a limit of 2.
        axisX.setMaxLabelChars(axisValues.size());
        axisX.setValues(axisValues);
        axisX.setHasLines(false);
        lineChartData.setAxisXBottom(axisX);

        return lineChartData;
    }

    /**
     * Same styling and x axis as buildSingleLineData, but with two lines in their own colors
     * sharing one axis, so before and after values for two series can be compared on one chart.
     */
    private LineChartData buildDualLineData(List<PointValue> points0, List<PointValue> points1, List<AxisValue> axisValues,String pointColor0,String pointColor1,String lineColor,String labelColor){
        List<Line> lines = new ArrayList<Line>();
        Line line0 = new Line(points0).setColor(Color.parseColor(pointColor0));
        line0.setShape(ValueShape.CIRCLE);
        line0.setCubic(false);
        line0.setFilled(false);
        line0.setHasLabels(true);
        line0.setStrokeWidth(3);
        line0.setHasLines(true);
        line0.setHasPoints(true);
        lines.add(line0);

        Line line1 = new Line(points1).setColor(Color.parseColor(pointColor1));
        line1.setShape(ValueShape.CIRCLE);
        line1.setCubic(false);
        line1.setFilled(false);
        line1.setHasLabels(true);
        line1.setStrokeWidth(3);
        line1.setHasLines(true);
        line1.setHasPoints(true);
        lines.add(line1);

        LineChartData lineChartData = new LineChartData();
        lineChartData.setLines(lines);
        lineChartData.setValueLabelBackgroundEnabled(false);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.parseColor(labelColor));
        axisX.setLineColor(Color.parseColor(lineColor));
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(axisValues.size());
        axisX.setValues(axisValues);
        axisX.setHasLines(false);
        lineChartData.setAxisXBottom(axisX);

        return lineChartData;
    }
    //获取护理报告
    void requestNursingReport(float waterValue,float oilValue){
        // When getNetworkType returns a value below 1, the not_net string is shown as a toast and
        // no request is sent.
        int net = SystemUtils.getNetworkType(this);
        if(net<1){
            showToast(getResources().getString(R.string.not_net));
            return;
        }
        StringBuilder dataStringBuilder=new StringBuilder();
        dataStringBuilder.append(waterValue).append("@").append(oilValue);
        String  token = PreferenceHelper.getString("token");
        // The reply goes to a NursingStateCallback holding this activity, not to this method,
        // which returns right after queueing the request.
        OkHttpUtils
                .post()
                .url("https://api.skincare.example:9080/app/mobile/nursing/nursed?")
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .addParams("data",dataStringBuilder.toString())
                .build()
                .execute(new NursingStateCallback(this));
    }
    // 解析护理报告
    void showResult(String json){
        // Only the first return_info entry is read; if parsing gives null, the list is null or
        // empty, or its first entry is null, no view changes and the screen stays as loadData left
        // it.
        CareTrackResultBean nursingeReportBean = JsonUtils.fromJson(json,CareTrackResultBean.class);

        if(null!=nursingeReportBean&&null!=nursingeReportBean.getReturn_info()&&!nursingeReportBean.getReturn_info().isEmpty()&&nursingeReportBean.getReturn_info().get(0)!=null) {
            CareTrackResultBean.ReturnInfoBean myReportBean=nursingeReportBean.getReturn_info().get(0);
            // Each count is put into its format string, then the same count is colored inside the
            // result, so only the number stands out.
            String str=String.format(getResources().getString(R.string.skin_mytest_count),myReportBean.getTestTimes());
            textMeasurecount.setText(StringUtils.highlight(str,myReportBean.getTestTimes(),getResources().getColor(R.color.color_26C6DA)));
            String str1=String.format(getResources().getString(R.string.skin_plant_count),myReportBean.getAllTestTimes());
            textSkinplatformCount.setText(StringUtils.highlight(str1,myReportBean.getAllTestTimes(),getResources().getColor(R.color.color_26C6DA)));
            String lowLevelString=myReportBean.getEffectProRate();
            // The highlighted span runs from just after the first "先" through the first "%": for
            // "领先65%的用户", "先" is at index 1 and "%" at index 4, so substring(2, 5) gives "65%".
            // Text without both characters is shown plain.
            if(lowLevelString.contains("%")&&lowLevelString.contains("先")){
                int startIndex=lowLevelString.indexOf("先")+1;
                int endIndex=lowLevelString.indexOf("%")+1;
                String highlightSubstring=lowLevelString.substring(startIndex,endIndex);
                textNursresult.setText(StringUtils.highlight(lowLevelString,highlightSubstring,getResources().getColor(R.color.color_26C6DA)));
            }else {
                textNursresult.setText(myReportBean.getEffectProRate());

            }

            textTxtdate.setText(myReportBean.getNursingTime());
            // The effect grade sets the same level on all three images: "差" 1, "一般" 2, "良好" 3,
            // "优质" 4, so each image's level-list drawable picks its matching picture.
            switch (myReportBean.getEffect()){
                case "差":
                    imgNurs.setImageLevel(1);
                    imgWater.setImageLevel(1);
                    imgOil.setImageLevel(1);
                    break;
                case "一般":
                    imgNurs.setImageLevel(2);
                    imgWater.setImageLevel(2);
                    imgOil.setImageLevel(2);

                    break;
                case "良好":
                    imgNurs.setImageLevel(3);
                    imgWater.setImageLevel(3);
                    imgOil.setImageLevel(3);
                    break;
                case "优质":
                    imgNurs.setImageLevel(4);
                    imgWater.setImageLevel(4);
                    imgOil.setImageLevel(4);
                    break;
                // An empty grade and any unlisted grade both fall back to level 0.
                case "":
                     imgNurs.setImageLevel(0);
                     imgWater.setImageLevel(0);
                     imgOil.setImageLevel(0);
                    break;
                default:
                    imgNurs.setImageLevel(0);
                    imgWater.setImageLevel(0);
                    imgOil.setImageLevel(0);
                    break;
            }

            // The water and oil result texts both show the single effect grade; the reply has no
            // separate water and oil grades.
            txtWaterResult.setText(myReportBean.getEffect());
            txtOilResult.setText(myReportBean.getEffect());
            textWatoil.setText(myReportBean.getResult());
            textHealth.setText(myReportBean.getSkinResult());
            textNurs.setText(myReportBean.getNursingResult());

            //水油折线图填充数据
            List<PointValue> values = new ArrayList<PointValue>();
            List<PointValue> values2 = new ArrayList<PointValue>();
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            // The reply holds these rates as strings, parsed with Float.valueOf; water and oil
            // both sit at x 2 (before care) and x 4 (after), so the two points of each series line
            // up under the same labels.
            values.add(new PointValue(2,Float.valueOf(myReportBean.getPreWaterRate())));
            values.add(new PointValue(4,Float.valueOf(myReportBean.getWaterRate())));
            values2.add(new PointValue(2,Float.valueOf(myReportBean.getPreOilRate())));
            values2.add(new PointValue(4,Float.valueOf(myReportBean.getOilRate())));
            axisValues.add(new AxisValue(2).setLabel("护理前"));
            axisValues.add(new AxisValue(4).setLabel("护理后"));
            LineChartData data = buildDualLineData(values,values2,axisValues,"#41BBEB","#D5B653","#999999","#999999");
            lineChartWo.refreshDrawableState();
            // Viewports are reset before new data is set, so a zoom or scroll left from an earlier
            // report doesn't carry over; zoom is horizontal only, up to twice.
            lineChartWo.resetViewports();
            lineChartWo.setInteractive(true);
            lineChartWo.setZoomType(ZoomType.HORIZONTAL);
            lineChartWo.setMaxZoom(2f);
            // Container scrolling lets the chart sit inside a horizontally scrolling parent
            // without swallowing its scroll gestures.
            lineChartWo.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            lineChartWo.setLineChartData(data);
            lineChartWo.setVisibility(View.VISIBLE);

            //肌肤值折线图填充数据
            values = new ArrayList<PointValue>();
            axisValues = new ArrayList<AxisValue>();
            // The skin value and nursing value charts place their before and after points at x 4
            // and 6 rather than 2 and 4, each as a single line with its own point color.
            values.add(new PointValue(4,Float.valueOf(myReportBean.getPreSkinValue())));
            values.add(new PointValue(6,Float.valueOf(myReportBean.getSkinValue())));
            axisValues.add(new AxisValue(4).setLabel("护理前"));
            axisValues.add(new AxisValue(6).setLabel("护理后"));
            data = buildSingleLineData(values,axisValues,"#41BBEB","#999999","#999999");
            lineChart.refreshDrawableState();
            lineChart.resetViewports();
            lineChart.setInteractive(true);
            lineChart.setZoomType(ZoomType.HORIZONTAL);
            lineChart.setMaxZoom(2f);
            lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            lineChart.setLineChartData(data);
            lineChart.setVisibility(View.VISIBLE);

            //护理值折线图填充数据
            values = new ArrayList<PointValue>();
            axisValues = new ArrayList<AxisValue>();
            values.add(new PointValue(4,Float.valueOf(myReportBean.getPreNursingValue())));
            values.add(new PointValue(6,Float.valueOf(myReportBean.getNursingValue())));
            axisValues.add(new AxisValue(4).setLabel("护理前"));
            axisValues.add(new AxisValue(6).setLabel("护理后"));
            data = buildSingleLineData(values,axisValues,"#FF6D6D","#999999","#999999");
            lineChartNurs.refreshDrawableState();
            lineChartNurs.resetViewports();
            lineChartNurs.setInteractive(true);
            lineChartNurs.setZoomType(ZoomType.HORIZONTAL);
            lineChartNurs.setMaxZoom(2f);
            lineChartNurs.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            lineChartNurs.setLineChartData(data);
            lineChartNurs.setVisibility(View.VISIBLE);
        }
    }
    // 重置护理状态
    final void resetNursing(){
        // Unlike requestNursingReport, this returns silently when offline, with no toast, and
        // sends only token and channel as a GET whose reply goes to a ResetNurseCallback holding
        // this activity.
        int net = SystemUtils.getNetworkType(CareTrackResultActivity.this);
        if(net<1){
            return;
        }
        String  token = PreferenceHelper.getString("token");
        OkHttpUtils
                .get()
                .url("https://api.skincare.example:9080/app/mobile/nursing/resetNurse?")
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .build()
                .execute(new ResetNurseCallback(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is consumed and the activity is closed through app.appManager, so the default back
        // handling never runs; other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                app.appManager.finish(this);
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    // 网络出错
    final void showNetworkErrorDialog(){
        // Both listeners are built with this activity, so their handlers can act on this screen
        // when the dialog is dismissed or confirmed.
        showDialogWithButtons(2,"提示","网络不好，请再试一次",new CareTrackResultDismissListener(this),new CareTrackResultConfirmListener(this));
    }
}
