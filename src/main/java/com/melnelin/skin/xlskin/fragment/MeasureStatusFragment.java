/*
 * Runs one multi-stage makeup skin measurement. It either starts a new run or resumes a saved one
 * from the fragment arguments, then shows the body-part image, three gauge dashboards and a
 * five-step progress bar, and decides from elapsed time whether the user must wait or measure now.
 * The shared integer status drives the UI state in refreshStatus, the endpoint chosen in
 * uploadPoint and the progress bar's current step, and refreshStatus can raise it when a waiting
 * window has already passed. Measuring registers a listener with the XlController singleton. Waits
 * are shown by a Handler that ticks every second and are also passed to a countdown service.
 * initViews relies on the part, status and progressTimes values that initData fills.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.MakeupMeasureActivity;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.ExceptionResponseBean;
import com.melnelin.skin.xlskin.beans.MeasureResultBean;
import com.melnelin.skin.xlskin.beans.MeasureStatusBean;
import com.melnelin.skin.xlskin.services.CountDownService;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.ScreenUtil;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.MeasureProgressView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;
import com.melnelin.skin.xlskin.widgets.dashboardview.HighlightCR;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class MeasureStatusFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.image_part)
    ImageView mImagePart;
    @BindView(R.id.dashboard_water)
    DashboardView mDashboardWater;
    @BindView(R.id.dashboard_oil)
    DashboardView mDashboardOil;
    @BindView(R.id.dashboard_health)
    DashboardView mDashboardHealth;
    @BindView(R.id.measure_progress_view)
    MeasureProgressView mMeasureProgressView;
    @BindView(R.id.text_hint1)
    TextView mTextHint1;
    @BindView(R.id.text_hint2)
    TextView mTextHint2;
    @BindView(R.id.button_next)
    Button mButtonNext;
    /**
     * Time-of-day strings of the stages already recorded, one per stage in order. initData fills
     * it from a resumed record and it is handed to the progress view. It stays empty for a new
     * run.
     */
    List<String> progressTimes = new ArrayList<>(5);

    /**
     * Seconds left until the minusHour mark, given time seconds already elapsed. For example,
     * remainingSeconds(2, 5400) is 7200 - 5400 = 1800. refreshStatus only calls it while time is
     * still below the chosen mark, so the result there is positive.
     */
    private long remainingSeconds(int minusHour, long time) {
        int meterHour = minusHour * 60 * 60;
        return meterHour - time;
    }

    void uploadPoint(float x, float y) {
        Map<String, String> params = new HashMap<>();
        String point = x + "@" + y;
        switch (status) {
            case 1:
                params.put("data", point + "@" + part);
                if (productName != null) {
                    params.put("productName", productName);
                }
                postRequest("https://console.skinlab.example:9080/skinlab/mobile/makeupGm/preMakeup?", params);
                break;
            case 2:
                params.put("data", point);
                postRequest("https://console.skinlab.example:9080/skinlab/mobile/makeupGm/makeup0Hour?", params);
                break;
            case 3:
                params.put("data", point);
                postRequest("https://console.skinlab.example:9080/skinlab/mobile/makeupGm/makeup2Hour?", params);
                break;
            case 4:
                params.put("data", point);
                postRequest("https://console.skinlab.example:9080/skinlab/mobile//makeupGm/makeup4Hour?", params);
                break;
            case 5:
                params.put("data", point);
                postRequest("https://console.skinlab.example:9080/skinlab/mobile/makeupGm/makeup8Hour?", params);
                break;
        }
    }

    /**
     * Hands the remaining wait, in seconds as produced by remainingSeconds, to the countdown
     * service under waiting_time, together with a reminder about an unfinished skin assessment
     * under waiting_content.
     */
    private void startCountDownService(long waitingTime) {
        Intent countDownIntent = new Intent(getActivity(), CountDownService.class);
        countDownIntent.putExtra("waiting_time", waitingTime);
        countDownIntent.putExtra("waiting_content", "你有一个未完成的肌肤测评");
        getActivity().startService(countDownIntent);
    }

    /**
     * Opens the result fragment with the bean stored under measure_result. The cast requires the
     * host activity to be a MakeupMeasureActivity; any other host throws ClassCastException.
     */
    void showResultPage(MeasureResultBean measureResultBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("measure_result", measureResultBean);
        ((MakeupMeasureActivity) getActivity()).showFragment(MeasureResultFragment.newInstance(bundle), true);
    }

    /**
     * Shared GET sender used by uploadPoint. With no network it only shows a toast and returns.
     * Otherwise it shows the loading dialog and adds the stored token and the ANDROID channel
     * before the caller's entries. A null params map sends just those two. The reply goes to
     * MeasurePostCallback, which is given this fragment.
     */
    private void postRequest(String url, Map<String, String> params) {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.not_net));
            return;
        }
        showLoadingDialog();
        GetBuilder requestBuilder = OkHttpUtils.get().url(url)
                .addParams("token", PreferenceHelper.getString("token"))
                .addParams("channel", "ANDROID");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestBuilder.addParams(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.build().execute(new MeasurePostCallback(this));
    }

    /**
     * Attaches the bundle as arguments. initData later reads measurement_data, part and product
     * from it.
     */
    public static MeasureStatusFragment newInstance(Bundle bundle) {
        MeasureStatusFragment measureStatusFragment = new MeasureStatusFragment();
        measureStatusFragment.setArguments(bundle);
        return measureStatusFragment;
    }

    /**
     * Keeps the text after the first space, so "A B" becomes "B". With no space, indexOf returns
     * -1 and substring(0) returns the whole string. A null input returns null.
     */
    String extractTime(String time1) {
        if (time1 == null) {
            return null;
        }
        int index = time1.indexOf(" ");
        return time1.substring(index + 1);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_measure_status, viewGroup, false);
    }

    private MeasureStatusBean.ReturnInfo returnInfo;
    private int part;
    private String productName;

    /**
     * A parcelable under measurement_data marks an unfinished run, so part and status come from
     * it. progressTimes then gets the times of the first status stages; for example, status 3 adds
     * times 1 to 3. Without that parcelable, part is read from the bundle and status keeps its
     * initial 0, which refreshStatus treats as "measure immediately".
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        returnInfo = bundle.getParcelable("measurement_data");
        if (returnInfo != null) {
            LogUtils.error("MeasureStatusFragment", "we will continue the last time measurement");
            String time1 = returnInfo.getTime1();
            String time2 = returnInfo.getTime2();
            String time3 = returnInfo.getTime3();
            String time4 = returnInfo.getTime4();
            String time5 = returnInfo.getTime5();

            String extractTime1 = extractTime(time1);
            String extractTime2 = extractTime(time2);
            String extractTime3 = extractTime(time3);
            String extractTime4 = extractTime(time4);
            String extractTime5 = extractTime(time5);
            part = returnInfo.getPart();
            status = returnInfo.getStus();
            // A status outside 1 to 5 adds no times, so the progress view gets an empty list.
            switch (status) {
                case 1:
                    progressTimes.add(extractTime1);
                    break;
                case 2:
                    progressTimes.add(extractTime1);
                    progressTimes.add(extractTime2);
                    break;
                case 3:
                    progressTimes.add(extractTime1);
                    progressTimes.add(extractTime2);
                    progressTimes.add(extractTime3);
                    break;
                case 4:
                    progressTimes.add(extractTime1);
                    progressTimes.add(extractTime2);
                    progressTimes.add(extractTime3);
                    progressTimes.add(extractTime4);
                    break;
                case 5:
                    progressTimes.add(extractTime1);
                    progressTimes.add(extractTime2);
                    progressTimes.add(extractTime3);
                    progressTimes.add(extractTime4);
                    progressTimes.add(extractTime5);
                    break;
            }
        } else {
            LogUtils.error("MeasureStatusFragment", "we will start a new measurement");
            // A missing part key falls back to part 1.
            part = bundle.getInt("part", 1);
        }
        // Read in both branches; absent gives null, and uploadPoint then omits productName.
        productName = bundle.getString("product", null);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        setPartImage();
        initWaterDashboard();
        initOilDashboard();
        initHealthDashboard();
        // refreshStatus runs before initProgressView because it may raise status, for example from
        // 2 to 4 once 4.5 hours have passed. The progress view then marks the raised step, not the
        // saved one.
        refreshStatus();
        initProgressView();
    }

    /**
     * Nothing happens on visibility changes or lazy loading.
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

    /**
     * The Next button is hidden before measuring, so a second tap cannot start another measurement
     * while the controller works.
     */
    @OnClick(R.id.button_next)
    public void nextStep() {
        mButtonNext.setVisibility(View.INVISIBLE);
        startMeasure();
    }

    /**
     * Seconds between now and a timestamp in the pattern yyyy-M-d HH:m:s, parsed in the device's
     * default time zone. A string that fails to parse prints the trace and yields 0. refreshStatus
     * reads 0 as a wait that has just begun.
     */
    private long elapsedSince(String time) {
        long currentSecond = System.currentTimeMillis() / 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d HH:m:s");
        long resultSecond = 0;
        try {
            resultSecond = currentSecond - simpleDateFormat.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultSecond;
    }

    /**
     * Splits positive seconds into hours, minutes and seconds. For 3725: hour = (3725 - 125) /
     * 3600 = 1, the remainder 125 gives minute 2, and 5 seconds are left, producing "1小时2分钟5秒".
     * Zero or negative input returns null.
     */
    String formatDuration(long second) {
        String result = null;
        if (second > 0) {
            int hour = (int) ((second - second % 3600) / 3600);
            long minuteTemp = second - (hour * 3600);
            int minute = (int) ((minuteTemp - minuteTemp % 60) / 60);
            int remainSecond = (int) (minuteTemp - (minute * 60));
            result = hour + "小时" + minute + "分钟" + remainSecond + "秒";
        }
        return result;
    }

    /**
     * Wait state: a grey patience hint and a visible but disabled button that shows the remaining
     * time. It then schedules the first one-second tick.
     */
    private void showWaitingState(long remainTime) {
        mTextHint1.setText(getString(R.string.patient_hint));
        mTextHint1.setTextColor(Color.parseColor("#D6D6D6"));
        mButtonNext.setVisibility(View.VISIBLE);
        mButtonNext.setText(formatDuration(remainTime));
        mButtonNext.setEnabled(false);
        sendTickMessage(remainTime);
    }

    /**
     * Posts a message with what 1 that carries the remaining seconds as a Long, delivered after
     * one second to CountdownHandler. onDestroy removes every what 1 message, so no tick arrives
     * after the fragment is gone.
     */
    private void sendTickMessage(long remainTime) {
        Message message = new Message();
        message.what = 1;
        message.obj = remainTime;
        timerHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Receives the ticks from sendTickMessage and is built around this fragment.
     */
    final Handler timerHandler = new CountdownHandler(this);

    /**
     * Current stage: 0 for a new run, 1 to 5 from a resumed record. refreshStatus reads it and may
     * raise it, uploadPoint chooses its endpoint by it, and initProgressView shows it as the
     * current step.
     */
    int status;

    /**
     * Reads a server error body as ExceptionResponseBean and shows its return_info as a toast.
     */
    void parseResult(String result) {
        showToast(JsonUtils.fromJson(result, ExceptionResponseBean.class).getReturn_info());
    }

    /**
     * Five step labels: before use, right after use, and 2, 4 and 8 hours after use. status is
     * passed as the current step without any offset.
     */
    private void initProgressView() {
        String[] stringArray = {"使用前检测", "使用后检测", "使用后2小时", "使用后4小时", "使用后8小时"};
        mMeasureProgressView.setStepTextArray(stringArray);
        mMeasureProgressView.setProgressTimes(progressTimes);
        mMeasureProgressView.setCurrentStep(status);
    }

    /**
     * Only logs; the measurement itself starts from refreshStatus, nextStep or
     * showMeasurePartHint.
     */
    @Override
    protected void loadData() {
        LogUtils.error("MeasureStatusFragment", "before measureSkin");
    }

    /**
     * Fallback reference time for elapsedSince when there is no resumed record or it has no time2.
     * It must use the same yyyy-M-d HH:m:s pattern.
     */
    String startTime;

    /**
     * Chooses the UI for the current stage. From stage 2 on, time is counted from time2, the
     * second stage's timestamp. Each check at 2, 4 and 8 hours is open for 30 minutes, with waits
     * in between. If a window has passed, status moves to the stage whose window is now open or
     * next. For example, stage 2 with 16300 s elapsed is past 16200 s (4.5 h) and below 28800 s,
     * so status becomes 4 and the wait is 28800 - 16300 = 12500 s.
     */
    final void refreshStatus() {
        switch (status) {
            // New run: measure at once, with no button.
            case 0:
                mButtonNext.setVisibility(View.INVISIBLE);
                startMeasure();
                break;
            // One stage recorded: the enabled Next button lets the user start the next measurement
            // through nextStep.
            case 1:
                mButtonNext.setVisibility(View.VISIBLE);
                mButtonNext.setText(getString(R.string.next));
                mButtonNext.setEnabled(true);
                break;
            case 2:
                mButtonNext.setVisibility(View.VISIBLE);
                long time;
                // Without a resumed time2, startTime is the reference.
                if (returnInfo == null || returnInfo.getTime2() == null) {
                    time = elapsedSince(startTime);
                } else {
                    time = elapsedSince(returnInfo.getTime2());
                }
                if (time < 2 * 3600) {//小于2小时，等待
                    showWaitingState(remainingSeconds(2, time));
                    startCountDownService(remainingSeconds(2, time));
                } else if (time >= 2 * 3600 && time <= 2 * 3600 + 30 * 60) {//大于2到2.5小时，通知测肤
                    showMeasurePartHint();
                } else if (time > 2 * 3600 + 30 * 60 && time < 4 * 3600) {//大于2.5到4小时，等待
                    // The 2-hour window has passed, so the stage moves to 3 and the wait targets
                    // the 4-hour mark. The next uploadPoint then uses stage 3's endpoint.
                    status = 3;
                    showWaitingState(remainingSeconds(4, time));
                    startCountDownService(remainingSeconds(4, time));
                } else if (time >= 4 * 3600 && time <= 4 * 3600 + 30 * 60) {// 4h<=time<=4.5h
                    status = 3;
                    showMeasurePartHint();
                } else if (time > 4 * 3600 + 30 * 60 && time < 8 * 3600) {// 4.5h<time<8h
                    status = 4;
                    showWaitingState(remainingSeconds(8, time));
                    startCountDownService(remainingSeconds(8, time));
                } else {//time>=8h
                    status = 4;
                    showMeasurePartHint();
                }
                // Stages 2 to 4 show the end-measurement link in every branch.
                showEndMeasureHint();
                break;
            // Same rule as stage 2, but starting from the 4-hour mark. Time already past 4.5 hours
            // moves on to stage 4.
            case 3:
                mButtonNext.setVisibility(View.VISIBLE);
                if (returnInfo == null || returnInfo.getTime2() == null) {
                    time = elapsedSince(startTime);
                } else {
                    time = elapsedSince(returnInfo.getTime2());
                }
                if (time < 4 * 3600) {//time<4h
                    showWaitingState(remainingSeconds(4, time));
                    startCountDownService(remainingSeconds(4, time));
                } else if (time >= 4 * 3600 && time <= 4 * 3600 + 30 * 60) {// 4h<=time<=4.5h
                    showMeasurePartHint();
                } else if (time > 4 * 3600 + 30 * 60 && time < 8 * 3600) {// 4.5h<time<8h
                    status = 4;
                    showWaitingState(remainingSeconds(8, time));
                    startCountDownService(remainingSeconds(8, time));
                } else {//time>=8h
                    status = 4;
                    showMeasurePartHint();
                }
                showEndMeasureHint();
                break;
            // Only the 8-hour mark is left. Anything from 8 hours on, with no upper bound, asks
            // for a measurement.
            case 4:
                mButtonNext.setVisibility(View.VISIBLE);
                if (returnInfo == null || returnInfo.getTime2() == null) {
                    time = elapsedSince(startTime);
                } else {
                    time = elapsedSince(returnInfo.getTime2());
                }
                if (time < 8 * 3600) {//time<8h
                    showWaitingState(remainingSeconds(8, time));
                    startCountDownService(remainingSeconds(8, time));
                } else {//time>=8h
                    showMeasurePartHint();
                }
                showEndMeasureHint();
                break;
            // Status 5 or any other value leaves the views as the layout set them.
            default:
                break;
        }
    }

    /**
     * Turns the second hint into a red, underlined, clickable link built from the end_measure HTML
     * string. Clicks go to MeasureClickListener, which is given this fragment.
     */
    private void showEndMeasureHint() {
        mTextHint2.setText(Html.fromHtml(getString(R.string.end_measure)));
        mTextHint2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextHint2.setClickable(true);
        mTextHint2.setTextColor(Color.parseColor("#F36C60"));
        mTextHint2.setOnClickListener(new MeasureClickListener(this));
    }

    /**
     * Same network check and loading dialog as postRequest, but it sends only token and channel,
     * and the reply goes to MeasureResultCallback.
     */
    final void requestReport() {
        if(!isNetworkAvailable()){
            showToast(getString(R.string.not_net));
            return;
        }
        showLoadingDialog();
        String token = PreferenceHelper.getString("token");
        OkHttpUtils.get().url("https://console.skinlab.example:9080/skinlab/mobile/makeupGm/makeupReport?")
                .addParams("token", token)
                .addParams("channel", "ANDROID")
                .build()
                .execute(new MeasureResultCallback(this));
    }

    /**
     * Measure-now state: red hint, Next hidden and disabled, then the measurement starts without
     * waiting for a tap.
     */
    private void showMeasurePartHint() {
        mTextHint1.setText(getString(R.string.measure_part_hint));
        mTextHint1.setTextColor(Color.parseColor("#F36C60"));
        mButtonNext.setVisibility(View.INVISIBLE);
        mButtonNext.setEnabled(false);
        startMeasure();
    }

    /**
     * The listener is created once and reused. Each call registers it with the controller
     * singleton and then issues requestConfig(4).
     */
    private void startMeasure() {
        if (measureListener == null) {
            createListener();
        }
        XlController.getInstance().addListener(measureListener);
        XlController.getInstance().requestConfig(4);
    }

    /**
     * Null until the first startMeasure call. onDestroy passes it to removeListener whether or not
     * it was ever created.
     */
    private ControllerListener measureListener;

    private void createListener() {
        measureListener = new MeasureBluetoothCallback(this);
    }

    /**
     * Red bar with white title, subtitle and action text. The back icon is handled by
     * ExitClickListener, which is given this fragment.
     */
    private void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        mTitleBar.setTitle(getResources().getString(R.string.makeup_measure_title));
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setTitleSize(22);

        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new ExitClickListener(this));
        mTitleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * Maps part values 1 to 9 to their drawables. Any other value leaves the image from the
     * layout.
     */
    private void setPartImage() {
        switch (part) {
            case 1:
                mImagePart.setImageResource(R.drawable.big_parts_fc);
                break;
            case 2:
                mImagePart.setImageResource(R.drawable.big_parts_u);
                break;
            case 3:
                mImagePart.setImageResource(R.drawable.big_parts_t);
                break;
            case 4:
                mImagePart.setImageResource(R.drawable.big_parts_eye);
                break;
            case 5:
                mImagePart.setImageResource(R.drawable.big_parts_lip);
                break;
            case 6:
                mImagePart.setImageResource(R.drawable.big_parts_neck);
                break;
            case 7:
                mImagePart.setImageResource(R.drawable.big_parts_h);
                break;
            case 8:
                mImagePart.setImageResource(R.drawable.big_parts_foot);
                break;
            case 9:
                mImagePart.setImageResource(R.drawable.big_parts_o);
                break;
        }
    }

    /**
     * Sizes come from the view height, using radius = height / 4. For example, height 400 gives
     * radius 100, so the radius and pointer radius set are 50, the circle radius is 16, value text
     * 80, stripe width 7 and bottom text 48.
     */
    private void initWaterDashboard() {
        int height = ScreenUtil.getViewHeight(mDashboardWater);
        int radius = height / 4;
        mDashboardWater.setRadius(radius >> 1);
        mDashboardWater.setTextColor(Color.parseColor("#4DD0E1"));
        mDashboardWater.setStartAngle(120);
        mDashboardWater.setPointerRadius((radius) >> 1);
        mDashboardWater.setmPointerColor(R.color.color_pointer);
        mDashboardWater.setCircleRadius(radius / 6);
        mDashboardWater.setSweepAngle(300);
        mDashboardWater.setMaxValue(100);
        mDashboardWater.setRealTimeValue(0);
        mDashboardWater.setValTextSize(radius * 4 / 5);
        mDashboardWater.setStripeWidth(radius / 14);
        mDashboardWater.setTitleTips("水份指数");
        mDashboardWater.setmBottomTextSize(radius * 12 / 25);
        mDashboardWater.setIsShowBottom(true);
        mDashboardWater.setBottomTextColor(R.color.grey_999999);

        mDashboardWater.setStripeMode(DashboardView.StripeMode.OUTER);
        // 第一个参数的意思是从起始角度开始画，画多少后截止，第二个参数表示间隔画一段，画多少后截止
        List<HighlightCR> highlightCRList = new ArrayList<>();
        int startAngle = mDashboardWater.getStartAngle();
        int margin = radius / 20;
        // For radius 100: margin is 5 and aveValue is (300 - 25) / 6 = 45. Six coloured arcs of 45
        // with five white gaps of 5 then cover 295 of the 300-degree sweep, and integer division
        // leaves the rest without a highlight.
        int aveValue = (mDashboardWater.getSweepAngle() - 5 * margin) / 6;//将圆环重点分为6份，'-'后面用于计算相邻两端圆弧间隔
        // The k-th coloured arc starts at startAngle + k * aveValue + k * margin, counting from 0.
        // Each white gap starts where the coloured arc before it ends.
        HighlightCR highlightCR1 = new HighlightCR(startAngle, aveValue, Color.parseColor("#8CDFFF"));
        highlightCRList.add(highlightCR1);
        // 2-
        HighlightCR highlightCR2 = new HighlightCR(startAngle + aveValue, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR2);

        // 3-
        HighlightCR highlightCR3 = new HighlightCR(startAngle + aveValue + margin, aveValue, Color.parseColor("#5ECFFC"));
        highlightCRList.add(highlightCR3);
        // 4-
        HighlightCR highlightCR4 = new HighlightCR(startAngle + 2 * aveValue + margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR4);

        // 5-
        HighlightCR highlightCR5 = new HighlightCR(startAngle + 2 * aveValue + 2 * margin, aveValue, Color.parseColor("#30C5FF"));
        highlightCRList.add(highlightCR5);
        // 6-
        HighlightCR highlightCR6 = new HighlightCR(startAngle + 3 * aveValue + 2 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR6);

        // 7-
        HighlightCR highlightCR7 = new HighlightCR(startAngle + 3 * aveValue + 3 * margin, aveValue, Color.parseColor("#11B1EF"));
        highlightCRList.add(highlightCR7);
        // 8-
        HighlightCR highlightCR8 = new HighlightCR(startAngle + 4 * aveValue + 3 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR8);

        // 9-
        HighlightCR highlightCR9 = new HighlightCR(startAngle + 4 * aveValue + 4 * margin, aveValue, Color.parseColor("#0096CF"));
        highlightCRList.add(highlightCR9);
        // 10-
        HighlightCR highlightCR10 = new HighlightCR(startAngle + 5 * aveValue + 4 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR10);
        // 11-
        HighlightCR highlightCR11 = new HighlightCR(startAngle + 5 * aveValue + 5 * margin, aveValue, Color.parseColor("#0F7FAA"));
        highlightCRList.add(highlightCR11);
        // 设置高亮间隔色块
        mDashboardWater.setStripeHighlightColorAndRange(highlightCRList);
    }

    /**
     * Same sizing and the same six-arc, five-gap layout as the water gauge, with its own title and
     * colours.
     */
    private void initHealthDashboard() {
        int height = ScreenUtil.getViewHeight(mDashboardHealth);
        int radius = height / 4;
        mDashboardHealth.setRadius(radius >> 1);

        mDashboardHealth.setTextColor(Color.parseColor("#4DD0E1"));
        mDashboardHealth.setStartAngle(120);
        mDashboardHealth.setPointerRadius((radius) >> 1);
        mDashboardHealth.setmPointerColor(R.color.color_pointer);
        mDashboardHealth.setCircleRadius(radius / 6);
        mDashboardHealth.setSweepAngle(300);
        mDashboardHealth.setMaxValue(100);
        mDashboardHealth.setRealTimeValue(0);
        mDashboardHealth.setValTextSize(radius * 4 / 5);
        mDashboardHealth.setStripeWidth(radius / 14);
        mDashboardHealth.setTitleTips("健康指数");
        mDashboardHealth.setmBottomTextSize(radius * 12 / 25);
        mDashboardHealth.setBottomTextColor(R.color.grey_999999);
        mDashboardHealth.setIsShowBottom(true);

        mDashboardHealth.setStripeMode(DashboardView.StripeMode.OUTER);
        // 第一个参数的意思是从起始角度开始画，画多少后截止，第二个参数表示间隔画一段，画多少后截止
        List<HighlightCR> highlightCRList = new ArrayList<>();
        int startAngle = mDashboardHealth.getStartAngle();
        int margin = radius / 20;
        int aveValue = (mDashboardHealth.getSweepAngle() - 5 * margin) / 6;//将圆环重点分为6份，'-'后面用于计算相邻两端圆弧间隔
        HighlightCR highlightCR1 = new HighlightCR(startAngle, aveValue, Color.parseColor("#A6F5FF"));
        highlightCRList.add(highlightCR1);
        // 2-
        HighlightCR highlightCR2 = new HighlightCR(startAngle + aveValue, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR2);

        // 3-
        HighlightCR highlightCR3 = new HighlightCR(startAngle + aveValue + margin, aveValue, Color.parseColor("#7DE6F3"));
        highlightCRList.add(highlightCR3);
        // 4-
        HighlightCR highlightCR4 = new HighlightCR(startAngle + 2 * aveValue + margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR4);

        // 5-
        HighlightCR highlightCR5 = new HighlightCR(startAngle + 2 * aveValue + 2 * margin, aveValue, Color.parseColor("#56DCEC"));
        highlightCRList.add(highlightCR5);
        // 6-
        HighlightCR highlightCR6 = new HighlightCR(startAngle + 3 * aveValue + 2 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR6);

        // 7-
        HighlightCR highlightCR7 = new HighlightCR(startAngle + 3 * aveValue + 3 * margin, aveValue, Color.parseColor("#3AD3E5"));
        highlightCRList.add(highlightCR7);
        // 8-
        HighlightCR highlightCR8 = new HighlightCR(startAngle + 4 * aveValue + 3 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR8);

        // 9-
        HighlightCR highlightCR9 = new HighlightCR(startAngle + 4 * aveValue + 4 * margin, aveValue, Color.parseColor("#26C0D2"));
        highlightCRList.add(highlightCR9);
        // 10-
        HighlightCR highlightCR10 = new HighlightCR(startAngle + 5 * aveValue + 4 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR10);
        // 11-
        HighlightCR highlightCR11 = new HighlightCR(startAngle + 5 * aveValue + 5 * margin, aveValue, Color.parseColor("#21ADBD"));
        highlightCRList.add(highlightCR11);
        // 设置高亮间隔色块
        mDashboardHealth.setStripeHighlightColorAndRange(highlightCRList);
    }

    /**
     * Same sizing and arc arithmetic as the other two gauges, with its own title and colours.
     */
    private void initOilDashboard() {
        int height = ScreenUtil.getViewHeight(mDashboardOil);
        int radius = height / 4;
        mDashboardOil.setRadius(radius >> 1);

        mDashboardOil.setTextColor(Color.parseColor("#4DD0E1"));
        mDashboardOil.setStartAngle(120);
        mDashboardOil.setPointerRadius((radius) >> 1);
        mDashboardOil.setmPointerColor(R.color.color_pointer);
        mDashboardOil.setCircleRadius(radius / 6);
        mDashboardOil.setSweepAngle(300);
        mDashboardOil.setMaxValue(100);
        mDashboardOil.setRealTimeValue(0);
        mDashboardOil.setValTextSize(radius * 4 / 5);
        mDashboardOil.setStripeWidth(radius / 14);
        mDashboardOil.setTitleTips("油份指数");
        mDashboardOil.setmBottomTextSize(radius * 12 / 25);
        mDashboardOil.setIsShowBottom(true);
        mDashboardOil.setBottomTextColor(R.color.grey_999999);

        mDashboardOil.setStripeMode(DashboardView.StripeMode.OUTER);
        // 第一个参数的意思是从起始角度开始画，画多少后截止，第二个参数表示间隔画一段，画多少后截止
        List<HighlightCR> highlightCRList = new ArrayList<>();
        int startAngle = mDashboardOil.getStartAngle();
        int margin = radius / 20;
        int aveValue = (mDashboardOil.getSweepAngle() - 5 * margin) / 6;//将圆环重点分为6份，'-'后面用于计算相邻两端圆弧间隔
        HighlightCR highlightCR1 = new HighlightCR(startAngle, aveValue, Color.parseColor("#FFE8A8"));
        highlightCRList.add(highlightCR1);
        // 2-
        HighlightCR highlightCR2 = new HighlightCR(startAngle + aveValue, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR2);

        // 3-
        HighlightCR highlightCR3 = new HighlightCR(startAngle + aveValue + margin, aveValue, Color.parseColor("#FAD97D"));
        highlightCRList.add(highlightCR3);
        // 4-
        HighlightCR highlightCR4 = new HighlightCR(startAngle + 2 * aveValue + margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR4);

        // 5-
        HighlightCR highlightCR5 = new HighlightCR(startAngle + 2 * aveValue + 2 * margin, aveValue, Color.parseColor("#EFCA61"));
        highlightCRList.add(highlightCR5);
        // 6-
        HighlightCR highlightCR6 = new HighlightCR(startAngle + 3 * aveValue + 2 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR6);

        // 7-
        HighlightCR highlightCR7 = new HighlightCR(startAngle + 3 * aveValue + 3 * margin, aveValue, Color.parseColor("#ECBB2D"));
        highlightCRList.add(highlightCR7);
        // 8-
        HighlightCR highlightCR8 = new HighlightCR(startAngle + 4 * aveValue + 3 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR8);

        // 9-
        HighlightCR highlightCR9 = new HighlightCR(startAngle + 4 * aveValue + 4 * margin, aveValue, Color.parseColor("#C39D24"));
        highlightCRList.add(highlightCR9);
        // 10-
        HighlightCR highlightCR10 = new HighlightCR(startAngle + 5 * aveValue + 4 * margin, margin, Color.parseColor("#FFFFFF"));
        highlightCRList.add(highlightCR10);
        // 11-
        HighlightCR highlightCR11 = new HighlightCR(startAngle + 5 * aveValue + 5 * margin, aveValue, Color.parseColor("#AA881E"));
        highlightCRList.add(highlightCR11);
        // 设置高亮间隔色块
        mDashboardOil.setStripeHighlightColorAndRange(highlightCRList);
    }

    /**
     * One dialog is created lazily and reused. show is skipped while it is already visible, so
     * back-to-back requests do not stack dialogs.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getActivity());
        }
    }

    /**
     * Same network check and dialog as requestReport, but the reply goes to SkinHealthCallback.
     */
    final void requestTestDetail() {
        if(!isNetworkAvailable()){
            showToast(getString(R.string.not_net));
            return;
        }
        showLoadingDialog();
        String token = PreferenceHelper.getString("token");
        OkHttpUtils.get().url("https://console.skinlab.example:9080/skinlab/mobile/skinTest/lstReportDetail?")
                .addParams("channel", "ANDROID")
                .addParams("token", token)
                .build()
                .execute(new SkinHealthCallback(this));
    }

    /**
     * A getNetworkType result of 1 or more counts as connected. Anything lower makes each request
     * method show the no-network toast and return.
     */
    private boolean isNetworkAvailable() {
        return SystemUtils.getNetworkType(getActivity()) >= 1;
    }

    /**
     * Unregisters the measurement listener and drops pending ticks, so neither the controller nor
     * the Handler calls back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        XlController.getInstance().removeListener(measureListener);
        timerHandler.removeMessages(1);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
