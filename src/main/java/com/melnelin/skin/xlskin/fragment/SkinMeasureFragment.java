/*
 * Shows three arc gauges for water, skin and oil over a paging background banner, and uploads a
 * water/oil pair to a before-care or after-care endpoint chosen by pageIndex. newInstance stores
 * the index, initViews reads it back, and initData collects the banner image ids. loadData needs
 * the bound views: it sizes the gauges, fills the banner, restores the saved skin value and
 * registers a device listener with XlController. onDestroyView removes that listener, cancels any
 * upload in flight and saves careStep, while onPause and onResume stop and restart banner paging.
 */
package com.melnelin.skin.xlskin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.ScreenUtil;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;
import com.melnelin.skin.xlskin.widgets.dashboardview.HighlightCR;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class SkinMeasureFragment extends BaseFragment {

    @BindView(R.id.dashboard_water)
    DashboardView dashboardWater;
    @BindView(R.id.dashboard_health)
    DashboardView dashboardHealth;
    @BindView(R.id.dashboard_oil)
    DashboardView dashboardOil;

    final String TAG = SkinMeasureFragment.class.getSimpleName();
    /**
     * Banner drawable ids, filled by initData and handed to the banner in loadData. A name that
     * fails to resolve adds -1.
     */
    private ArrayList<Integer> bgImageIds = new ArrayList();

    /**
     * Read from preferences in loadData and written back in onDestroyView only while it is below
     * 3.
     */
    int careStep;
    private boolean firstLoad = true;

    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;

    int pageIndex; // 0:护理前测量；1:护理后测量
    /**
     * Kept so onDestroyView removes the same listener instance that registerScanListener added.
     */
    BlueDeviceCallback scanCallback;
    OnIndexChangeListener listener;
    OnMeasureResultListener callbackListener;

    private View rootView;
    private boolean viewCreated, dataLoaded;

    /**
     * The "index" argument is read back into pageIndex by initViews. A fragment created without
     * arguments keeps pageIndex 0.
     */
    public static SkinMeasureFragment newInstance(int index) {
        SkinMeasureFragment measureFragment = new SkinMeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        measureFragment.setArguments(bundle);
        return measureFragment;
    }

    /**
     * Last upload request, kept so onDestroyView can cancel it. Each uploadData call replaces it.
     */
    private RequestCall httpCall;
    void uploadData(float waterValue, float oilValue) {
        int netWorkType = SystemUtils.getNetworkType(getActivity());
        if (netWorkType < 1) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            String token = PreferenceHelper.getString("token");
            StringBuilder builder = new StringBuilder();
            builder.append(waterValue).append("@").append(oilValue);
            if (pageIndex == 0) {
                httpCall = OkHttpUtils.post().url("https://api.skincare.example:9080/app/mobile/nursing/preNurse?")
                        .addParams("token", token).addParams("channel", "ANDROID")
                        .addParams("data", builder.toString()).build();
            } else {
                httpCall = OkHttpUtils.post().url("https://api.skincare.example:9080/app/mobile/nursing/nursed?")
                        .addParams("token", token).addParams("channel", "ANDROID")
                        .addParams("data", builder.toString()).build();
            }
            httpCall.execute(new SubmitSkinCallback(SkinMeasureFragment.this, waterValue, oilValue));
        }
    }

    /**
     * Two-button prompt saying the submit failed. The confirm listener is given the same water and
     * oil values.
     */
    final void showSubmitFailDialog(float waterValue, float oilValue) {
        showDialogWithButtons(2, "提示", "提交数据失败, 需要提交数据才能对比护理前后的结果",
                new CancelClickListener(SkinMeasureFragment.this), new ConfirmClickListener(SkinMeasureFragment.this, waterValue, oilValue));
    }

    private void lazyLoad2() {
    }

    /**
     * Sizes every part of the water gauge from its view size. With a size of 400, halfRound is
     * 100, which gives radius and pointer radius 50, centre circle 16, value text 80, stripe width
     * 7 and bottom text 48.
     */
    private void setupWaterDashboard() {
        int diamater = ScreenUtil.getViewSize(dashboardWater);
        int halfRound = diamater / 4;
        dashboardWater.setRadius(halfRound >> 1);
        dashboardWater.setTextColor(Color.parseColor("#4DD0E1"));
        dashboardWater.setStartAngle(120);
        dashboardWater.setPointerRadius(halfRound >> 1);
        dashboardWater.setmPointerColor(R.color.color_pointer);
        dashboardWater.setCircleRadius(halfRound / 6);
        dashboardWater.setSweepAngle(300);
        dashboardWater.setMaxValue(100);
        dashboardWater.setRealTimeValue(0);
        dashboardWater.setValTextSize(4 * halfRound / 5);
        dashboardWater.setStripeWidth(halfRound / 14);
        dashboardWater.setBottomTextColor(R.color.grey_999999);
        dashboardWater.setTitleTips("水份指数");
        dashboardWater.setmBottomTextSize(12 * halfRound / 25);
        dashboardWater.setIsShowBottom(true);

        // The arc is split into six coloured segments with five white gaps, using the sweep and
        // start angle read back from the view. With halfRound 100 and a sweep of 300, gapAngle is
        // 5 and each segment is (300 - 25) / 6 = 45. The bands then cover 295 degrees, and integer
        // division leaves the last 5 uncovered. A halfRound below 20 makes gapAngle 0, so the gaps
        // vanish.
        dashboardWater.setStripeMode(DashboardView.StripeMode.OUTER);
        int gapAngle = halfRound / 20;
        int segmenAngle = (dashboardWater.getSweepAngle() - gapAngle * 5) / 6;
        List<HighlightCR> list = new ArrayList<>();
        // Each band starts where the previous one ended, so startAngle advances by the segment or
        // gap width after every add.
        int startAngle = dashboardWater.getStartAngle();
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#8CDFFF")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#5ECFFC")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#30C5FF")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#11B1EF")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#0096CF")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#0F7FAA")));
        dashboardWater.setStripeHighlightColorAndRange(list);
    }

    /**
     * Same sizing and six-segment layout as the water gauge, with the skin title and a cyan
     * palette. Its value is set later in loadData from the saved skin value.
     */
    private void setupHealthDashboard() {
        int diamater = ScreenUtil.getViewSize(dashboardHealth);
        int halfRound = diamater / 4;
        dashboardHealth.setRadius(halfRound >> 1);
        dashboardHealth.setTextColor(Color.parseColor("#4DD0E1"));
        dashboardHealth.setStartAngle(120);
        dashboardHealth.setPointerRadius(halfRound >> 1);
        dashboardHealth.setmPointerColor(R.color.color_pointer);
        dashboardHealth.setCircleRadius(halfRound / 6);
        dashboardHealth.setSweepAngle(300);
        dashboardHealth.setMaxValue(100);
        dashboardHealth.setRealTimeValue(0);
        dashboardHealth.setValTextSize(4 * halfRound / 5);
        dashboardHealth.setStripeWidth(halfRound / 14);
        dashboardHealth.setBottomTextColor(R.color.grey_999999);
        dashboardHealth.setTitleTips("肌肤指数");
        dashboardHealth.setmBottomTextSize(12 * halfRound / 25);
        dashboardHealth.setIsShowBottom(true);

        dashboardHealth.setStripeMode(DashboardView.StripeMode.OUTER);
        int gapAngle = halfRound / 20;
        int segmenAngle = (dashboardHealth.getSweepAngle() - gapAngle * 5) / 6;
        List<HighlightCR> list = new ArrayList<>();
        int startAngle = dashboardHealth.getStartAngle();
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#A6F5FF")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#7DE6F3")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#56DCEC")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#3AD3E5")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#26C0D2")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#21ADBD")));
        dashboardHealth.setStripeHighlightColorAndRange(list);
    }

    /**
     * Same sizing and six-segment layout as the water gauge, with the oil title and a yellow
     * palette.
     */
    private void setupOilDashboard() {
        int diamater = ScreenUtil.getViewSize(dashboardOil);
        int halfRound = diamater / 4;
        dashboardOil.setRadius(halfRound >> 1);
        dashboardOil.setTextColor(Color.parseColor("#4DD0E1"));
        dashboardOil.setStartAngle(120);
        dashboardOil.setPointerRadius(halfRound >> 1);
        dashboardOil.setmPointerColor(R.color.color_pointer);
        dashboardOil.setCircleRadius(halfRound / 6);
        dashboardOil.setSweepAngle(300);
        dashboardOil.setMaxValue(100);
        dashboardOil.setRealTimeValue(0);
        dashboardOil.setValTextSize(4 * halfRound / 5);
        dashboardOil.setStripeWidth(halfRound / 14);
        dashboardOil.setTitleTips("油份指数");
        dashboardOil.setmBottomTextSize(12 * halfRound / 25);
        dashboardOil.setIsShowBottom(true);
        dashboardOil.setBottomTextColor(R.color.grey_999999);

        dashboardOil.setStripeMode(DashboardView.StripeMode.OUTER);
        int gapAngle = halfRound / 20;
        int segmenAngle = (dashboardOil.getSweepAngle() - gapAngle * 5) / 6;
        List<HighlightCR> list = new ArrayList<>();
        int startAngle = dashboardOil.getStartAngle();
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#FFE8A8")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#FAD97D")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#EFCA61")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#ECBB2D")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#C39D24")));
        startAngle += segmenAngle;
        list.add(new HighlightCR(startAngle, gapAngle, Color.parseColor("#FFFFFF")));
        startAngle += gapAngle;
        list.add(new HighlightCR(startAngle, segmenAngle, Color.parseColor("#AA881E")));
        dashboardOil.setStripeHighlightColorAndRange(list);
    }

    /**
     * Creates a new BlueDeviceCallback on each call and adds it to the controller singleton. The
     * field keeps it for removal in onDestroyView.
     */
    private void registerScanListener() {
        scanCallback = new BlueDeviceCallback(SkinMeasureFragment.this);
        XlController.getInstance().addListener(scanCallback);
    }

    @Override
    protected void initData() {
        // Resolves img_skm_bg1 through img_skm_bg4 by name, four entries in banner order.
        for (int i = 1; i < 5; i++) {
            bgImageIds.add(getResourceId("img_skm_bg" + i, R.drawable.class));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 获取index
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageIndex = arguments.getInt("index");
        }
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }
    public void setOnMeasureResultListener(OnMeasureResultListener listener) {
        this.callbackListener = listener;
    }

    @Override
    protected void loadData() {
        // Both branches leave careStep equal to the stored value, which defaults to 0 when nothing
        // is saved.
        int count = PreferenceHelper.getInt("careStep", 0);
        if (count != 0) {
            careStep = count;
        } else {
            careStep = 0;
        }

        // The gauges are configured before the saved skin value is applied, because
        // setupHealthDashboard sets the health value to 0.
        setupWaterDashboard();
        setupHealthDashboard();
        setupOilDashboard();

        // Pages come from bgImageIds, so initData must already have filled the list. Manual paging
        // is allowed alongside the auto-turning started in onResume.
        banner.setPages(new BannerHolderCreator(this), bgImageIds);
        banner.setManualPageable(true);
        banner.setOnPageChangeListener(new BannerPageChangeListener(this));

        // A missing or empty stored value leaves the health gauge at 0. A stored value must parse
        // as a float.
        String skinValue = PreferenceHelper.getString("skinvalue");
        if (!TextUtils.isEmpty(skinValue)) {
            dashboardHealth.setRealTimeValue(Float.valueOf(skinValue));
        }
        // The scan listener is added before requestConfig is sent to the controller.
        registerScanListener();
        XlController.getInstance().requestConfig(4);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is inflated once and reused when the view is created again. viewCreated is set
        // on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_skinmeasure, container, false);
        }

        viewCreated = true;
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Runs lazyLoad2 at most once per view lifetime, and only when the view exists and the
        // fragment is visible. onDestroyView clears both flags, so the next view can load again.
        if (viewCreated && userVisible && !dataLoaded) {
            dataLoaded = true;
            lazyLoad2();
        }
    }

    /**
     * Reads a static int field by name from cls through reflection, such as an R.drawable entry;
     * for a static field the object passed to getInt is ignored. Any failure, such as an unknown
     * name, prints the stack trace and returns -1.
     */
    public int getResourceId(String name, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(name);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
        viewCreated = false;
        LogUtils.log(TAG, "onDestroyView; count = " + careStep);
        // Only values below 3 are saved, so a step of 3 or more leaves the previously stored value
        // in place.
        if (careStep < 3) {
            PreferenceHelper.putInt("careStep", careStep);
        }

        // Removes the listener added in loadData and cancels an unfinished upload started by
        // uploadData.
        XlController.getInstance().removeListener(scanCallback);
        if (httpCall != null)
            httpCall.cancel();
    }
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        // Auto-paging runs at 1600 ms per page only between onResume and onPause.
        super.onResume();
        //开始自动翻页
        banner.startTurning(1600L);
    }

}
