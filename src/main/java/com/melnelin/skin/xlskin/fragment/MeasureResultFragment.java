/*
 * Displays one measurement result passed in through the fragment's arguments. It stops the
 * countdown service, reads a MeasureResultBean stored under "measure_result", and fills the text
 * views, a circular progress ring and two hellocharts line charts from the bean's first
 * return-info entry. The ring and charts are set up in initViews. loadData then attaches data
 * built by createDualLineData (water and oil rates) and createSingleLineData (skin value), which
 * share five fixed x-axis labels. loadData needs measureResult from initData and progressDrawable
 * from initViews to be in place already; when no bean was supplied, it leaves every view unfilled.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.MeasureResultBean;
import com.melnelin.skin.xlskin.services.CountDownService;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.StringUtils;
import com.melnelin.skin.xlskin.widgets.CircularProgressDrawable;
import com.melnelin.skin.xlskin.widgets.TitleBar;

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
 * 测量结果界面
 */
public class MeasureResultFragment extends BaseFragment {

    /**
     * Read from the arguments in initData. It stays null when no arguments were set, and then
     * loadData skips all view filling.
     */
    private MeasureResultBean measureResult;

	/**画单线*/
    private LineChartData createSingleLineData(List<PointValue> data, List<AxisValue> axis, String color, String axisColor, String axisFontColor) {
        // Builds one straight, unfilled line with circle points and value labels. Every color
        // string goes through Color.parseColor, so each must be a parseable color such as
        // "#41BBEB", or the call throws IllegalArgumentException.
        List<Line> lines = new ArrayList<>();
        Line line = new Line(data).setColor(Color.parseColor(color));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setStrokeWidth(3);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        LineChartData lineData = new LineChartData(lines);

        // Value labels above the points are drawn without a background box.
        lineData.setValueLabelBackgroundEnabled(false);
        // 设置x轴
        Axis segmentAxisX = new Axis();
        segmentAxisX.setHasTiltedLabels(false);
        segmentAxisX.setTextColor(Color.parseColor(axisColor));
        segmentAxisX.setLineColor(Color.parseColor(axisFontColor));
        segmentAxisX.setTextSize(10);

        // The number of axis labels is passed as the maximum label character count; with the five
        // labels from loadData this is 5.
        segmentAxisX.setMaxLabelChars(axis.size());
        segmentAxisX.setValues(axis);
        segmentAxisX.setHasLines(false);
        // Only a bottom x axis is attached; no y axis is configured here.
        lineData.setAxisXBottom(segmentAxisX);

        return lineData;
    }

    /**画双线*/
    private LineChartData createDualLineData(List<PointValue> data1, List<PointValue> data2,List<AxisValue> mPointList,
    		String color1,String color2, String axisLineColor, String axisTextColor) {
        // Uses the same styling as createSingleLineData, but for two lines on one chart: data1 in
        // color1 and data2 in color2, sharing one bottom axis.
        List<Line> lines = new ArrayList<>();

        Line line = new Line(data1);

        line.setColor(Color.parseColor(color1));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);

        line.setFilled(false);
        line.setHasLabels(true);

        line.setStrokeWidth(3);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        //第二条线
        Line line2 = new Line(data2);

        line2.setColor(Color.parseColor(color2));
        line2.setShape(ValueShape.CIRCLE);
        line2.setCubic(false);

        line2.setFilled(false);
        line2.setHasLabels(true);

        line2.setStrokeWidth(3);
        line2.setHasLines(true);
        line2.setHasPoints(true);
        lines.add(line2);


        LineChartData data = new LineChartData();

        data.setValueLabelBackgroundEnabled(false);
        data.setLines(lines);



        //轴线
        Axis axis = new Axis();
        axis.setHasTiltedLabels(false);
        axis.setTextColor(Color.parseColor(axisLineColor));
        axis.setLineColor(Color.parseColor(axisTextColor));
        axis.setTextSize(10);
        // As in the single-line chart, the label count doubles as the maximum label character
        // count.
        axis.setMaxLabelChars(mPointList.size());
        axis.setValues(mPointList);
        axis.setHasLines(false);

        data.setAxisXBottom(axis);

        return data;
    }

    /**
     * 以传入的参数创建Fragment
     */
    public static MeasureResultFragment newInstance(Bundle bundle){
        // The bundle is expected to carry a MeasureResultBean under the key "measure_result",
        // which initData reads back.
        MeasureResultFragment fragment = new MeasureResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * These fields are filled from fragment_measure_result by MeasureResultFragment_ViewBinding
     * and are nulled again by its unbind.
     */
    @BindView(R.id.text_effect_pro_rate)
    TextView mTextEffectProRate;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.text_effect)
    TextView mTextEffect;
    @BindView(R.id.text_user_alltest)
    TextView mTextUserAlltest;
    @BindView(R.id.text_alltest)
    TextView mTextAlltest;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.progress_view)
    ImageView mImageProgressView;
    @BindView(R.id.water_effect)
    TextView mWaterEffect;
    @BindView(R.id.oil_effect)
    TextView mOilEffect;
    @BindView(R.id.text_water_oil_detail)
    TextView mTextWaterOilDetail;
    @BindView(R.id.line_chart)
    LineChartView mWaterOilLineChart;

    @BindView(R.id.health_line_chart)
    LineChartView mSkinLineChart;
    @BindView(R.id.skin_health_detail_text)
    TextView mSkinHealthDetailText;

    /**
     * Created in initProgressView and shown through mImageProgressView. updateProgress sets its
     * fill fraction, so it must exist before loadData runs.
     */
    private CircularProgressDrawable progressDrawable;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_measure_result, container, false);
    }


    private void updateProgress(String effect) {
        // Maps the effect grade to a ring fraction: "差" gives 0.25, "一般" 0.5 and "良好" 0.75. Any
        // other non-null text fills the ring completely at 1. A null effect throws
        // NullPointerException at equals.
        if (effect.equals("差")) {
            progressDrawable.setProgress(0.25f);
        } else if (effect.equals("一般")) {
            progressDrawable.setProgress(0.5f);
        } else if (effect.equals("良好")) {
            progressDrawable.setProgress(0.75f);
        } else {
            progressDrawable.setProgress(1f);
        }
    }

    private void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        mTitleBar.setTitle(getResources().getString(R.string.makeup_measure_title));
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setTitleSize(22f);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        // The back icon's click handling is delegated to MeasureResultExitListener, which receives
        // this fragment.
        mTitleBar.setLeftClickListener(new MeasureResultExitListener(this));
        mTitleBar.setActionTextColor(Color.WHITE);
    }

    private void initProgressView() {
        // The outline and the ring both take their width from the margin_15 dimension, each in its
        // own color resource.
        progressDrawable = new CircularProgressDrawable.Builder()
                .setOutlineWidth(getResources().getDimensionPixelSize(R.dimen.margin_15))
                .setOutlineColor(getResources().getColor(R.color.color_4DD0E1))
                .setRingWidth(getResources().getDimensionPixelSize(R.dimen.margin_15))
                .setRingColor(getResources().getColor(R.color.color_1C8C9A))
                .create();
        mImageProgressView.setImageDrawable(progressDrawable);
    }

    private void initLineCharts() {
        // Both charts get identical settings: only the x direction zooms, up to 2x, and horizontal
        // container scrolling is enabled.
        mSkinLineChart.refreshDrawableState();
        mSkinLineChart.resetViewports();

        mSkinLineChart.setInteractive(true);
        mSkinLineChart.setZoomType(ZoomType.HORIZONTAL);
        mSkinLineChart.setMaxZoom(2.0f);// 最大方法比例
        mSkinLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        mWaterOilLineChart.refreshDrawableState();
        mWaterOilLineChart.resetViewports();

        mWaterOilLineChart.setInteractive(true);
        mWaterOilLineChart.setZoomType(ZoomType.HORIZONTAL);//表示X轴可以缩放，Y轴不可
        mWaterOilLineChart.setMaxZoom(2.0f);// 最大方法比例
        mWaterOilLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * 停止倒计时Service
     */
    private void stopCountDownService() {
        // getActivity() must be attached when this runs, or the call throws NullPointerException;
        // stopping a service that is not running has no effect.
        Intent intent = new Intent(getActivity(), CountDownService.class);
        getActivity().stopService(intent);
    }

    @Override
    protected void initData() {
        // The service is stopped before anything else, so the countdown ends even when no result
        // bean was passed.
        stopCountDownService();
        Bundle args = getArguments();
        if (args != null) {
            measureResult = (MeasureResultBean)args.getParcelable("measure_result");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initProgressView();
        initLineCharts();
    }

    @Override
    protected void loadData() {
        if (measureResult != null) {
            // Only the first return-info entry is shown; any further entries are ignored.
            MeasureResultBean.ReturnInfoBean returnInfo = measureResult.getReturn_info().get(0);

            String allTestTimes = returnInfo.getAllTestTimes();
            String testTimes = returnInfo.getTestTimes();
            String result = returnInfo.getEffectProRate();

            // StringUtils.highlight receives the full formatted sentence and the count string, and
            // colors that count with color_02d4cc.
            mTextAlltest.setText(StringUtils.highlight(getString(R.string.all_test_time, allTestTimes), allTestTimes, getResources().getColor(R.color.color_02d4cc)));
            mTextDate.setText(returnInfo.getMakeupTime());
            mTextUserAlltest.setText(StringUtils.highlight(getString(R.string.user_test_time, testTimes), testTimes, getResources().getColor(R.color.color_02d4cc)));

            // Highlights the text between the first '先' and the first '的'. For "a先12%的b", indexB
            // is 1 and indexE is 5, so substring(2, 5) gives "12%". If '先' is absent, indexB is -1
            // and the span starts at 0. If '的' is absent or comes before that start, substring
            // throws StringIndexOutOfBoundsException.
            int indexB = result.indexOf('先'), indexE = result.indexOf('的');
            String highlightStr = result.substring(indexB + 1, indexE);
            mTextEffectProRate.setText(StringUtils.highlight(result, highlightStr, getResources().getColor(R.color.color_02d4cc)));

            mTextWaterOilDetail.setText(returnInfo.getResult());

            mSkinHealthDetailText.setText(returnInfo.getSkinResult());
            mTextEffect.setText(returnInfo.getEffect());
            // The same effect text drives both the label and the ring fill.
            updateProgress(returnInfo.getEffect());

            // The capacity of 5 matches the five axis labels, but each list grows to however many
            // steps arrive.
            List<PointValue> waterData = new ArrayList<>(5);
            List<PointValue> oilData = new ArrayList<>(5);
            List<PointValue> skinResultData = new ArrayList<>(5);
            // Each step yields one point per series, all with x set to the flag parsed as a float;
            // a flag of "3" lands at x 3, under the "使用后2小时" label. Non-numeric flag, water, oil
            // or skin strings make Float.valueOf throw NumberFormatException.
            for (MeasureResultBean.ReturnInfoBean.StepsBean stepsBean : returnInfo.getSteps()) {
                PointValue mWaterPointValue = new PointValue();
                mWaterPointValue.set(Float.valueOf(stepsBean.getFlag()), Float.valueOf(stepsBean.getWaterRate()));
                waterData.add(mWaterPointValue);

                PointValue mOilPointValue = new PointValue();
                mOilPointValue.set(Float.valueOf(stepsBean.getFlag()), Float.valueOf(stepsBean.getOilRate()));
                oilData.add(mOilPointValue);

                PointValue mSkinResultValue = new PointValue();
                LogUtils.debug("MeasureResultFragment", "skin value >>>> " + stepsBean.getSkinValue());
                mSkinResultValue.set(Float.valueOf(stepsBean.getFlag()), Float.valueOf(stepsBean.getSkinValue()));
                skinResultData.add(mSkinResultValue);
            }

            // Five fixed labels sit at x 1 to 5: before use, right after use, and 2, 4 and 8 hours
            // after use. Points whose flag is not one of these values fall between or beyond the
            // labels.
            List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
            AxisValue mAxisXValue1 = new AxisValue(1).setLabel("使用前");
            AxisValue mAxisXValue2 = new AxisValue(2).setLabel("使用后");
            AxisValue mAxisXValue3 = new AxisValue(3).setLabel("使用后2小时");
            AxisValue mAxisXValue4 = new AxisValue(4).setLabel("使用后4小时");
            AxisValue mAxisXValue5 = new AxisValue(5).setLabel("使用后8小时");
            mAxisXValues.add(mAxisXValue1);
            mAxisXValues.add(mAxisXValue2);
            mAxisXValues.add(mAxisXValue3);
            mAxisXValues.add(mAxisXValue4);
            mAxisXValues.add(mAxisXValue5);
            // Water is drawn in #41BBEB and oil in #D5B653. The skin chart below reuses the water
            // color and the same label list object.
            mWaterOilLineChart.setLineChartData(createDualLineData(waterData, oilData, mAxisXValues,
                    "#41BBEB", "#D5B653", "#999999", "#999999"));

            mSkinLineChart.setLineChartData(createSingleLineData(skinResultData, mAxisXValues, "#41BBEB", "#999999", "#999999"));
        }
    }

    /**
     * The visibility and lazy-load hooks are left empty; all content is filled in loadData.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {

    }
}
