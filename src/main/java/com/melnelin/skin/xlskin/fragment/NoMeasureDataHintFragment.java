/*
 * Screen shown when no measurement data exists. It reads a body part type and an optional product
 * name from its arguments, styles a title bar, a gauge and a five-step progress view, and on load
 * requests nursing-tracking data over HTTP with the stored token. Views are bound with ButterKnife
 * in onCreateView. Tapping the start button hands the part and product to a new
 * MeasureStatusFragment, which the hosting MakeupMeasureActivity shows.
 */
package com.melnelin.skin.xlskin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.MakeupMeasureActivity;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.ScreenUtil;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.MeasureProgressView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;
import com.melnelin.skin.xlskin.widgets.dashboardview.HighlightCR;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NoMeasureDataHintFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.dashboard_view)
    DashboardView mDashboardView;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.text_last_time)
    TextView mTextLastTime;
    @BindView(R.id.measure_progress_view)
    MeasureProgressView mMeasureProgressView;

    //传递参数
    private int partType;
    private String productName;

    /**
     * The bundle should carry an int under "part" and may carry a String under "product"; initData
     * reads both from it.
     */
    public static NoMeasureDataHintFragment newInstance(Bundle b) {
        NoMeasureDataHintFragment fragment = new NoMeasureDataHintFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_no_measurement_data_hint, container, false);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A missing "part" key yields 0 and a missing "product" key yields null, which
        // startMeasure then leaves out.
        partType = bundle.getInt("part");
        productName = bundle.getString("product");
    }

    @Override
    protected void initViews(Bundle b) {
        setupTitleBar();
        setupDashboard();
        setupProgressView();
    }

    @Override
    protected void loadData() {
        requestNursingDetail();//护理跟踪数据请求
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void setupTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        mTitleBar.setTitle(getResources().getString(R.string.nurs_track));
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setTitleSize(22);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new PopBackStackClickListener(this));
        mTitleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * Five step labels; current step 0 marks the first label, the before-use check, as the current
     * step.
     */
    private void setupProgressView() {
        String[] customStepTextArray = {"使用前检测", "使用后检测", "使用后2小时", "使用后4小时", "使用后8小时",};
        mMeasureProgressView.setStepTextArray(customStepTextArray);
        mMeasureProgressView.setCurrentStep(0);
    }

    private void setupDashboard() {

        // All gauge sizes derive from a quarter of the view's reported height. For example, a
        // height of 800 gives height 200, so the radius and pointer radius are 100 (the right
        // shift by one halves the value), the circle radius is 33, the value text size is 160 and
        // the stripe width is 14.
        final int height = ScreenUtil.getViewHeight(mDashboardView) / 4;
        mDashboardView.setRadius(height >> 1);
        mDashboardView.setTextColor(Color.parseColor("#4DD0E1"));
        mDashboardView.setStartAngle(120);
        mDashboardView.setPointerRadius(height >> 1);
        mDashboardView.setmPointerColor(R.color.color_pointer);
        mDashboardView.setCircleRadius(height/6);
        mDashboardView.setSweepAngle(300);
        mDashboardView.setMaxValue(100);
        mDashboardView.setRealTimeValue(0);
        mDashboardView.setValTextSize(height*4/5);

        mDashboardView.setStripeWidth(height/14);  //刻度线宽
        mDashboardView.setStripeMode(DashboardView.StripeMode.OUTER);

        // The stripe is split into six coloured bands of b degrees, separated by five white gaps
        // of a degrees, and each segment starts where the previous one ended.
        List<HighlightCR> highlightCRS = new ArrayList<>();
        int mStartAngle = mDashboardView.getStartAngle();
        // With height 200 and a sweep of 300, a is 10 and b is (300 - 50) / 6 = 41 by integer
        // division. The bands and gaps then span 296 degrees, and b stays positive only while 5 *
        // a is below the sweep angle.
        int a = height/20; //间隔角度
        int b = (mDashboardView.getSweepAngle()-5*a)/6;   //非间隔角度

        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#A6F5FF")));
        // mStartAngle advances by the width of the segment just added, so the segments never
        // overlap.
        mStartAngle += b;
        highlightCRS.add(new HighlightCR(mStartAngle, a, Color.parseColor("#FFFFFF")));
        mStartAngle += a;
        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#7DE6F3")));
        mStartAngle += b;
        highlightCRS.add(new HighlightCR(mStartAngle, a, Color.parseColor("#FFFFFF")));
        mStartAngle += a;
        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#56DCEC")));
        mStartAngle += b;
        highlightCRS.add(new HighlightCR(mStartAngle, a, Color.parseColor("#FFFFFF")));
        mStartAngle += a;
        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#3AD3E5")));
        mStartAngle += b;
        highlightCRS.add(new HighlightCR(mStartAngle, a, Color.parseColor("#FFFFFF")));
        mStartAngle += a;
        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#26C0D2")));
        mStartAngle += b;
        highlightCRS.add(new HighlightCR(mStartAngle, a, Color.parseColor("#FFFFFF")));
        mStartAngle += a;
        highlightCRS.add(new HighlightCR(mStartAngle, b, Color.parseColor("#21ADBD")));

        //设置范围颜色
        mDashboardView.setStripeHighlightColorAndRange(highlightCRS);
    }

    /**
     * 请求护理跟踪
     **/
    private void requestNursingDetail() {
        // A network type below 1 is treated as no connection: only a toast is shown, and neither
        // the request nor the loading dialog starts.
        int networkType = SystemUtils.getNetworkType(getActivity());
        if (networkType < 1) {
            showToast(getResources().getString(R.string.not_net));
        }else {
            showLoading();
            // The token comes from stored preferences and is sent as a query parameter together
            // with the channel value ANDROID. The response goes to a CareTrackCallback built with
            // this fragment.
            String token = PreferenceHelper.getString("token");
            OkHttpUtils.get()
                    .url("https://console.skincare.example:9080/app/mobile/skinTest/nursingDetail?")
                    .addParams("channel","ANDROID")
                    .addParams("token",token)
                    .build()
                    .execute(new CareTrackCallback(this));
        }
    }

    private void showLoading() {
        // The isShowing check keeps a repeated request from showing the dialog a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getActivity());
        }
    }

    /**
     * Package-private and final, unlike showLoading, so other classes in this package can dismiss
     * the dialog; it does nothing when the dialog is not showing.
     */
    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound fields stay null until ButterKnife.bind runs on the view returned by
        // super.onCreateView, so any code that runs inside the super call sees them unset.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_start)
    public void startMeasure() {
        // Passes on the same "part" and "product" keys this fragment received, leaving out the
        // product key when productName is null. The braceless if guards only the putString line.
        // The host activity must be a MakeupMeasureActivity, or the cast throws.
        Bundle bundle = new Bundle();
        bundle.putInt("part",partType);
        if (productName != null)
        bundle.putString("product",productName);
        ((MakeupMeasureActivity)getActivity()).showFragment(MeasureStatusFragment.newInstance(bundle),true);
    }
}
