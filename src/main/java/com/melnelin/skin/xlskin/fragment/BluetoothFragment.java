/*
 * Home-screen fragment that shows weather, solar-term, skin-score and environment-sensor readings,
 * and a frame animation for the device connection state. loadData registers a broadcast receiver,
 * reads the saved login object, sends the solar-term and nursing requests, starts location updates
 * and then runs blueScanSearch, which picks a dialog from the controller's listener count, the
 * Bluetooth adapter state and any saved device. Each network request passes a callback object that
 * holds this fragment; the apply methods parse JSON response strings into the views and cache some
 * responses in preferences. The last sensor readings stay in fields so onClick can redraw them
 * when the display mode is toggled. onDestroyView undoes the receiver, listener, service, location
 * and timer work started earlier, and onPause and onResume stop and restart the frame animation.
 */
package com.melnelin.skin.xlskin.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.ActivityCallback;
import com.melnelin.skin.xlskin.adapter.EnviriDateAdapter;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.beans.EnviriDateBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.beans.SolartermBean;
import com.melnelin.skin.xlskin.beans.WeatherInfoBean;
import com.melnelin.skin.xlskin.beans.WeatherWarnBean;
import com.melnelin.skin.xlskin.services.BlueSendCommdService;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.utils.ThemeUtils;
import com.melnelin.skin.xlskin.utils.WeatherUtils;
import com.melnelin.skin.xlskin.widgets.CircleTextImageView;
import com.melnelin.skin.xlskin.widgets.MyListView;
import com.melnelin.skin.xlskin.widgets.faimageview.FAImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Fragment that works as both the home dashboard and the ActivityCallback for its host; most of
 * its state lives in package-private fields so that the callback and listener classes built with
 * this fragment can reach it.
 */
public class BluetoothFragment extends BaseFragment implements ActivityCallback {
    String province;
    String region;
    String city;
    String district;
    double longitude;
    double latitude;
    final String logTag;
    /**
     * Devices held between scan events; the fragment creates it empty and never reads or writes it
     * again.
     */
    ArrayList<ScannedDevice> pendingDevices;
    /**
     * Starts true and is set back to true in onDestroyView when the refresh timer is cancelled.
     */
    boolean resetPending;
    boolean pendingFlag;
    BluetoothEventCallback blueListener;
    /**
     * Login object read from the "improvd" preference in loadData; every request except the
     * nursing detail needs it to be non-null before it is sent.
     */
    private LogingBean loginBean;
    /**
     * Guards lazyLoad so it runs once per view lifetime; onDestroyView clears it together with
     * viewCreated.
     */
    private boolean dataLoaded;
    /**
     * Kept across view recreation so createView can return the view it inflated earlier.
     */
    private View rootView;
    private boolean viewCreated;
    @BindView(R.id.imgview)
    ImageView imgview;
    @BindView(R.id.main_img_toright)
    ImageView mainImgToright;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.layout_tips)
    AutoLinearLayout layoutTips;
    @BindView(R.id.text_bottom)
    TextView textBottom;
    @BindView(R.id.text_temp)
    TextView textTemp;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_data)
    TextView textData;
    @BindView(R.id.text_data_tips)
    TextView textDataTips;
    @BindView(R.id.text_tp)
    TextView textTp;
    @BindView(R.id.text_hum)
    TextView textHum;
    @BindView(R.id.text_uv)
    TextView textUv;
    @BindView(R.id.faimageview)
    FAImageView mFaimageView;
    @BindView(R.id.imag_weather)
    ImageView imagWeather;
    @BindView(R.id.rotating_img)
    ImageView rotatingAnim;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.img_color_bg)
    ImageView imgColorBg;
    @BindView(R.id.img_src)
    ImageView imgSrc;
    @BindView(R.id.layoutWeatherbg)
    AutoRelativeLayout weatherBg;
    @BindView(R.id.text_terms)
    TextView textTerms;
    @BindView(R.id.mCircleTextImageView)
    CircleTextImageView mCircleTextImageView;
    @BindView(R.id.layout_tp)
    AutoLinearLayout layoutTp;
    @BindView(R.id.layout_uv)
    AutoLinearLayout layoutUv;
    @BindView(R.id.layout_hum)
    AutoLinearLayout layoutHum;
    @BindView(R.id.move_layout)
    AutoLinearLayout moveLayout;
    /**
     * Created on the first non-empty warning list and then reused, so later responses replace its
     * items through setItems.
     */
    private EnviriDateAdapter adapter;
    /**
     * Display items built from the last warning response; cleared and refilled in place on each
     * new one.
     */
    private List<EnviriDateBean> warningList;
    /**
     * Created lazily and shared by the environment, solar-term and nursing requests; each of them
     * overwrites requestCall with its own built call.
     */
    private PostFormBuilder requestBuilder;
    private RequestCall requestCall;
    private BDLocationListener locationListener;
    /**
     * 0 shows numeric sensor values and any other value shows text labels; the three sensor
     * layouts toggle it between 0 and 1.
     */
    private int displayMode;
    Animation loadingAnim;
    /**
     * Last readings kept so onClick can redraw them in the other display mode without a new
     * reading.
     */
    int humidity;
    int uvRaw;
    float temperature;
    com.melnelin.skin.xlskin.basic.LocationHelper locationHelper;
    BlueConnectTimer refreshTask;
    /**
     * When set, the first weather request that cannot go out (no login object or no network)
     * clears it and broadcasts the finish action once.
     */
    boolean finishRequested;
    volatile boolean running;
    static volatile int instanceCount;
    ScannedDevice boundDevice;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothEventReceiver bluetoothReceiver;
    String cachedValue;

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, and blueScanSearch checks for
     * that null before using the adapter. The location listener is made here, once, so loadData
     * and onDestroyView register and unregister the same object.
     */
    public BluetoothFragment() {
        this.logTag = BluetoothFragment.class.getSimpleName();
        this.pendingDevices = new ArrayList<>();
        this.resetPending = true;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.locationListener = new LocationListener(this);
    }

    /**
     * Sends the warning request only with a login object and a network type of at least 1; the
     * token comes from the first return_info entry, so an empty list there would throw.
     */
    void loadWeatherWarning(String city, String regionName) {
        if (this.loginBean != null && SystemUtils.getNetworkType(this.getActivity()) >= 1) {
            List<LogingBean.ReturnInfoBean> returnInfo = this.loginBean.getReturn_info();
            OkHttpUtils.get().url("https://console.skinapp.example:9080/skinco/mobile/weather/weatherWarning2?")
                    .addParams("token", returnInfo.get(0).getTokenId()).addParams("channel", "ANDROID").addParams("city", city)
                    .addParams("region", regionName).build().execute(new WeatherWarnCallback(this));
        } else if (finishRequested) {
            finishRequested = false;
            Intent finishIntent = new Intent();
            finishIntent.setAction("com.refresh.bluefragment.action.finish");
            getActivity().sendBroadcast(finishIntent);
        }
    }

    /**
     * The three readings are sent as text exactly as given; nothing is sent without a login object
     * or a network type of at least 1.
     */
    void loadEnvironmentData(String temperatureText, String humidityText, String uvText) {
        if (this.loginBean != null && SystemUtils.getNetworkType(this.getActivity()) >= 1) {
            List<LogingBean.ReturnInfoBean> returnInfo = this.loginBean.getReturn_info();
            if (requestBuilder == null) {
                requestBuilder = OkHttpUtils.post();
            }
            requestCall = requestBuilder.url("https://console.skinapp.example:9080/skinco/mobile/home/newEnvironmentData?")
                    .addParams("token", returnInfo.get(0).getTokenId()).addParams("channel", "ANDROID").addParams("temperature", temperatureText)
                    .addParams("humidity", humidityText).addParams("UV", uvText).build();
            requestCall.execute(new EnvironmentWarnCallback(this));
        }
    }

    /**
     * Coordinates are converted with String.valueOf, so for example 116.4 is sent as "116.4". The
     * city and region names are also handed to the callback along with the fragment.
     */
    void loadWeatherData(String provinceName, String cityName, String regionName, double lon, double lat) {
        if (this.loginBean != null && SystemUtils.getNetworkType(this.getActivity()) >= 1) {
            List<LogingBean.ReturnInfoBean> returnInfo = this.loginBean.getReturn_info();
            OkHttpUtils.get().url("https://console.skinapp.example:9080/skinco/mobile/weather/weatherData2?")
                    .addParams("token", returnInfo.get(0).getTokenId()).addParams("channel", "ANDROID").addParams("province", provinceName)
                    .addParams("city", cityName).addParams("region", regionName).addParams("longitude", String.valueOf(lon))
                    .addParams("latitude", String.valueOf(lat)).build()
                    .execute(new WeatherInfoCallback(this, cityName, regionName));
        } else if (finishRequested) {
            finishRequested = false;
            Intent finishIntent = new Intent();
            finishIntent.setAction("com.refresh.bluefragment.action.finish");
            getActivity().sendBroadcast(finishIntent);
        }
    }

    private void initDeferred() {
    }

    /**
     * A second call does not create a new listener: it removes the existing one from the
     * controller and adds it back, so the fragment keeps one listener object until onDestroyView
     * removes it and sets the field to null.
     */
    final void initBlueListeners() {
        LogUtils.log(this.logTag, "initBlueListeners()");
        if (this.blueListener == null) {
            this.blueListener = new BluetoothEventCallback(this);
            XlController.getInstance().addListener(this.blueListener);
        } else {
            XlController.getInstance().removeListener(this.blueListener);
            XlController.getInstance().addListener(this.blueListener);
        }
    }

    /**
     * Result is handled by SolarTermCallback; nothing is sent without a login object or a network
     * type of at least 1.
     */
    final void requestSolarTermSummary() {
        if (this.loginBean != null && SystemUtils.getNetworkType(this.getActivity()) >= 1) {
            List<LogingBean.ReturnInfoBean> returnInfo = this.loginBean.getReturn_info();
            if (requestBuilder == null) {
                requestBuilder = OkHttpUtils.post();
            }
            requestCall = requestBuilder.url("https://console.skinapp.example:9080/skinco/mobile/skinapp/solarTerms/solarTermsSummary?")
                    .addParams("token", returnInfo.get(0).getTokenId()).addParams("channel", "ANDROID").build();
            requestCall.execute(new SolarTermCallback(this));
        }
    }

    /**
     * Unlike the other requests this one reads its token from the "token" preference instead of
     * the login object, so it goes out whenever the network type is at least 1, even before a
     * login object exists.
     */
    final void requestNursingDetail() {
        if (SystemUtils.getNetworkType(this.getActivity()) >= 1) {
            String token = PreferenceHelper.getString("token");
            if (requestBuilder == null) {
                requestBuilder = OkHttpUtils.post();
            }
            requestCall = requestBuilder.url("https://console.skinapp.example:9080/skinco/mobile/skinTest/nursingDetail?")
                    .addParams("token", token).addParams("channel", "ANDROID").build();
            requestCall.execute(new BluetoothCareTrackCallback(this));
        }
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_bluetooth, container, false);
        }
        this.viewCreated = true;
        return this.rootView;
    }

    @Override
    protected void initData() {
    }

    /**
     * Mode 0 shows the temperature through the cstring format, the humidity with a percent sign
     * and "UV" followed by the index; any other mode replaces all three with band labels. A
     * negative uvValue leaves the index at 0.
     */
    public void updateSensorDisplay(final int humidityValue, final int uvValue, final float temperatureValue) {
        int uvIndex = 0;
        if (displayMode == 0) {
            final String formattedTemperature = String.format(getResources().getString(R.string.cstring), String.valueOf(temperatureValue), "");
            textTp.setText(formattedTemperature);
            textHum.setText(String.valueOf(humidityValue) + "%");
            // map the raw UV reading (0..4000) onto an index of 0..15
            if (uvValue >= 0) {
                if (uvValue > 4000) {
                    uvIndex = 15;
                } else {
                    // Parabola peaking at 4000. Worked values: 0 gives 15 - 16,000,000 × 9.375e-07
                    // = 0; 2000 gives 15 - 3.75 = 11.25, shown as 11; 1000 gives 15 - 8.4375 =
                    // 6.56, shown as 6.
                    uvIndex = (int) Math.abs(15.0 - (uvValue - 4000.0) * (uvValue - 4000.0) * 9.375e-07);
                }
            }
            textUv.setText("UV" + uvIndex);
        } else {
            // Temperature bands: below 10, 10 to under 18, 18 to under 20, 20 to under 28, 28 to
            // under 36, and everything else, including NaN because every comparison with NaN is
            // false.
            String temperatureLabel;
            if (temperatureValue < 10.0f) {
                temperatureLabel = "低温";
            } else if (temperatureValue >= 10.0f && temperatureValue < 18.0f) {
                temperatureLabel = "较低温";
            } else if (temperatureValue >= 18.0f && temperatureValue < 20.0f) {
                temperatureLabel = "较舒适";
            } else if (temperatureValue >= 20.0f && temperatureValue < 28.0f) {
                temperatureLabel = "舒适";
            } else if (temperatureValue >= 28.0f && temperatureValue < 36.0f) {
                temperatureLabel = "较高温";
            } else {
                temperatureLabel = "高温";
            }
            textTp.setText(temperatureLabel);

            // Humidity bands run in steps of 20: below 20, 20–39, 40–59, 60–79, and 80 or more.
            String humidityLabel;
            if (humidityValue < 20) {
                humidityLabel = "干燥";
            } else if (humidityValue >= 20 && humidityValue < 40) {
                humidityLabel = "较干燥";
            } else if (humidityValue >= 40 && humidityValue < 60) {
                humidityLabel = "舒适";
            } else if (humidityValue >= 60 && humidityValue < 80) {
                humidityLabel = "较潮湿";
            } else {
                humidityLabel = "潮湿";
            }
            textHum.setText(humidityLabel);

            // Same index formula as in mode 0, recomputed here so the label switch below gets an
            // index; a reading of 2000 (index 11) falls into the default label.
            if (uvValue >= 0) {
                if (uvValue > 4000) {
                    uvIndex = 15;
                } else {
                    uvIndex = (int) Math.abs(15.0 - (uvValue - 4000.0) * (uvValue - 4000.0) * 9.375e-07);
                }
            }
            String uvLabel;
            // Index ranges: 0–2, 3–4, 5–6, 7–9, and 10 and up, which includes the cap of 15.
            switch (uvIndex) {
                case 0:
                case 1:
                case 2: {
                    uvLabel = "最弱";
                    break;
                }
                case 3:
                case 4: {
                    uvLabel = "弱";
                    break;
                }
                case 5:
                case 6: {
                    uvLabel = "中等";
                    break;
                }
                case 7:
                case 8:
                case 9: {
                    uvLabel = "强";
                    break;
                }
                default: {
                    uvLabel = "最强";
                    break;
                }
            }
            textUv.setText(uvLabel);
        }
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
    }

    /**
     * Runs the first setup: registers the receiver, reads the login object before any request
     * needs it, sends the two requests, slides the layout to its closed position, shows the static
     * image in place of the animation and score views, starts location updates and ends with the
     * device check.
     */
    @Override
    protected void loadData() {
        LogUtils.log(this.logTag, "initData()");
        layoutTips.setVisibility(View.GONE);
        // Listens for five app-defined actions; onDestroyView unregisters this same receiver.
        bluetoothReceiver = new BluetoothEventReceiver(this);
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction("com.send.electry.action.true");
        bluetoothFilter.addAction("com.send.electry.action.false");
        bluetoothFilter.addAction("com.init.bluelistener.action");
        bluetoothFilter.addAction("com.disconnect.blue.action");
        bluetoothFilter.addAction("com.refresh.bluefragment.action");
        getActivity().registerReceiver(bluetoothReceiver, bluetoothFilter);
        mainImgToright.setVisibility(View.GONE);
        LogUtils.log(this.logTag, "initData()");
        // Must be read before requestSolarTermSummary, which does nothing while loginBean is null.
        loginBean = PreferenceHelper.getObject("improvd", LogingBean.class);
        requestSolarTermSummary();
        requestNursingDetail();
        slideLayoutRight();
        imgview.setVisibility(View.VISIBLE);
        imgview.setImageLevel(1);
        mFaimageView.setVisibility(View.GONE);
        rotatingAnim.setVisibility(View.GONE);
        mCircleTextImageView.setVisibility(View.GONE);
        locationHelper = new com.melnelin.skin.xlskin.basic.LocationHelper(getActivity());
        locationHelper.registerListener(locationListener);
        locationHelper.start();
        loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_more_anim);
        blueScanSearch();
    }

    @Override
    protected void onUserVisible() {
        LogUtils.log(this.logTag, "onVisiable");
        blueScanSearch();
    }

    @Override
    protected void onUserInvisible() {
        LogUtils.log(this.logTag, "onInvisiable()");
    }

    @Override
    protected void lazyLoad() {
        if (this.userVisible && this.viewCreated && !this.dataLoaded) {
            this.dataLoaded = true;
            this.initDeferred();
        }
    }

    /**
     * Checks are done in order and the first match returns: views not bound yet, a listener
     * already on the controller, no Bluetooth adapter, adapter switched off, a saved "equip"
     * device, and finally no saved device. Each of the last four shows a toast or a dialog.
     */
    public void blueScanSearch() {
        if (imgview == null || mFaimageView == null) {
            return;
        }
        LogUtils.log(logTag,
                "blueScanSearch(); XlBlueToothController.getInstance().getListenerArrayList() = "
                        + XlController.getInstance().listenerCount());
        // A registered listener is taken to mean a connection flow is already running, so no
        // dialog is shown.
        if (XlController.getInstance().listenerCount() > 0) {
            return;
        }
        if (bluetoothAdapter == null) {
            showToast("您的手机不支持蓝牙功能！请使用安卓系统版本4.3及以上系统使用");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // The frames are only cleared when the animation holds any, and the static image then
            // replaces it so the connection state does not look active while Bluetooth is off.
            if (mFaimageView.getDrawableListSize() > 0) {
                mFaimageView.stopAnimation();
                mFaimageView.clearAnimation();
                mFaimageView.destroyDrawingCache();
                mFaimageView.reset();
            }
            mFaimageView.setVisibility(View.GONE);
            imgview.setImageLevel(1);
            imgview.setVisibility(View.VISIBLE);
            mCircleTextImageView.setVisibility(View.GONE);
            rotatingAnim.setVisibility(View.GONE);
            showDialogWithButtons(2, "提示",
                    "需要使用蓝牙，去设置中打开蓝牙功能", new CancelDialogListener(this), new DismissDialogListener(this));
            return;
        }
        boundDevice = PreferenceHelper.getObject("equip", ScannedDevice.class);
        // A saved device offers either reconnecting to it or choosing another device, each through
        // its own listener.
        if (boundDevice != null) {
            showCustomDialog(2, "提示", "要继续连接上次的设备吗？", "继续", "连其它设备", new BluetoothScanDialogListener(this),
                    new BindWareOkListener(this));
            return;
        }
        imgview.setImageLevel(1);
        imgview.setVisibility(View.VISIBLE);
        mFaimageView.setVisibility(View.GONE);
        mFaimageView.stopAnimation();
        mFaimageView.clearAnimation();
        mFaimageView.reset();
        mCircleTextImageView.setVisibility(View.GONE);
        rotatingAnim.setVisibility(View.GONE);
        showCustomDialog(2, "没有绑定设备", "请先绑定设备再继续使用", "不绑定", "去绑定",
                new DismissDialogListener(this), new BindWareConfirmListener(this));
    }

    public void slideLayoutRight() {
        // Type 2 is Animation.RELATIVE_TO_PARENT, so the layout moves from 0 to 70% of the
        // parent's width over 2 s after a 250 ms delay. fillAfter keeps it at the end position,
        // and the closed background is set at once rather than when the slide ends.
        TranslateAnimation translateAnima = new TranslateAnimation(2, 0.0f, 2, 0.7f, 2, 0.0f, 2, 0.0f);
        translateAnima.setDuration(2000L);
        translateAnima.setStartOffset(250L);
        translateAnima.setFillAfter(true);
        moveLayout.startAnimation(translateAnima);
        moveLayout.setBackground(getResources().getDrawable(R.drawable.hcircle_bgclose));
    }

    public void slideLayoutLeft() {
        // Reverse of slideLayoutRight: returns from 70% of the parent's width to 0 over the same
        // timing and switches to the open background.
        TranslateAnimation translateAnima = new TranslateAnimation(2, 0.7f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        translateAnima.setDuration(2000L);
        translateAnima.setStartOffset(250L);
        translateAnima.setFillAfter(true);
        moveLayout.startAnimation(translateAnima);
        moveLayout.setBackground(getResources().getDrawable(R.drawable.hcircle_bgopen));
    }

    /**
     * Shows "--" when the JSON does not parse, the code is not "RC00000", the list is missing or
     * empty, or isTest is "0". Otherwise skinValue is parsed as an int, so a non-numeric value
     * throws NumberFormatException.
     */
    final void applyCareTrack(String response) {
        LogUtils.log(logTag, "initDayData, response = " + response);
        CareTrackBean bean = JsonUtils.fromJson(response, CareTrackBean.class);
        if (bean != null) {
            if (bean.getCode().equals("RC00000")) {
                if (bean.getReturn_info() == null || bean.getReturn_info().isEmpty() || bean.getReturn_info().get(0) == null) {
                    mCircleTextImageView.setText("--");
                } else if (bean.getReturn_info().get(0).getIsTest().equals("0")) {
                    mCircleTextImageView.setText("--");
                } else {
                    CareTrackBean.ReturnInfoBean info = bean.getReturn_info().get(0);
                    int skinValue = Integer.parseInt(info.getSkinValue());
                    mCircleTextImageView.setText(String.valueOf(skinValue));
                }
            } else {
                mCircleTextImageView.setText("--");
            }
        } else {
            mCircleTextImageView.setText("--");
        }
    }

    /**
     * On success the raw response is cached under "solarterm" before the views change. Dates are
     * read as MMDD: a start of "0321" and an end of "0405" show as "3月21日至5日", because only the
     * day digits of the end are used.
     */
    final void applySolarTerm(String response) {
        SolartermBean bean = JsonUtils.fromJson(response, SolartermBean.class);
        if (bean != null) {
            if (bean.getCode().equals("RC00000")) {
                PreferenceHelper.putString("solarterm", response);
                textTerms.setText("[" + bean.getReturn_info().get(0).getType() + "]");
                String start = bean.getReturn_info().get(0).getStart();
                String end = bean.getReturn_info().get(0).getEnd();
                StringBuilder builder = new StringBuilder();
                // A start value that is not exactly four characters is left as it is and shown
                // unchanged in the range text.
                if (!TextUtils.isEmpty(start) && start.length() == 4) {
                    char[] startChars = start.toCharArray();
                    for (int i = 0; i < startChars.length; ++i) {
                        if (i == 0) {
                            if (startChars[i] == '0') {
                                builder.append(startChars[1]).append("月");
                            } else {
                                builder.append(startChars[0]).append(startChars[1]).append("月");
                            }
                        }
                        if (i == 2) {
                            if (startChars[2] == '0') {
                                builder.append(startChars[3]).append("日");
                            } else {
                                builder.append(startChars[2]).append(startChars[3]).append("日");
                            }
                        }
                    }
                    start = builder.toString();
                }
                // The builder is cleared here so the day text of the end date does not get
                // appended to the start text.
                builder.delete(0, builder.length());
                // When end is empty or shorter than four characters, textData keeps its previous
                // text, but the summary below is still updated.
                if (!TextUtils.isEmpty(end) && end.length() > 3) {
                    final char[] endChars = end.toCharArray();
                    for (int j = 0; j < endChars.length; ++j) {
                        if (j == 2) {
                            if (endChars[2] == '0') {
                                builder.append(endChars[3]).append("日");
                            } else {
                                builder.append(endChars[2]).append(endChars[3]).append("日");
                            }
                        }
                    }
                    end = builder.toString();
                    builder.delete(0, builder.length());
                    builder.append(start).append("至").append(end);
                    textData.setText(builder.toString());
                }
                textDataTips.setText(bean.getReturn_info().get(0).getSummary());
            }
        }
    }

    /**
     * On success the response is cached under "weatherwarn". A missing or empty warning list
     * returns before the old items are cleared, so the previous warnings stay on screen.
     */
    final void applyWeatherWarning(final String response) {
        LogUtils.log(logTag, "WeatherWarn; response = " + response);
        WeatherWarnBean bean = JsonUtils.fromJson(response, WeatherWarnBean.class);
        if (bean != null) {
            if (bean.getCode().equals("RC00000")) {
                PreferenceHelper.putString("weatherwarn", response);
                if (warningList == null) {
                    warningList = new ArrayList<>();
                }
                // This local list is the server's warnings; the same name with this. refers to the
                // display list kept in the field.
                List<WeatherWarnBean.ReturnInfoBean.WarningBean> warningList = bean.getReturn_info().get(0).getWarning();
                if (warningList == null || warningList.size() < 1) {
                    return;
                }
                this.warningList.clear();
                // Each warning adds one item. Its type picks the colour and icon for uv,
                // temperature, outside and humidity, and an item of any other type is still added
                // with no fields set.
                for (int i = 0; i < warningList.size(); ++i) {
                    EnviriDateBean dateItem = new EnviriDateBean();
                    final String type = warningList.get(i).getType();
                    if (type.equals("uv")) {
                        dateItem.setBgColor(R.color.bg_uv);
                        dateItem.setImgId(R.drawable.main_img_uv);
                        dateItem.setContent(warningList.get(i).getContent());
                        dateItem.setTitle(warningList.get(i).getTitle());
                    }
                    if (type.equals("temperature")) {
                        dateItem.setBgColor(R.color.bg_tp);
                        dateItem.setImgId(R.drawable.main_img_tp);
                        dateItem.setContent(warningList.get(i).getContent());
                        dateItem.setTitle(warningList.get(i).getTitle());
                    }
                    if (type.equals("outside")) {
                        dateItem.setBgColor(R.color.bg_outdoor);
                        dateItem.setImgId(R.drawable.main_img_outdoor);
                        dateItem.setContent(warningList.get(i).getContent());
                        dateItem.setTitle(warningList.get(i).getTitle());
                    }
                    if (type.equals("humidity")) {
                        dateItem.setBgColor(R.color.bg_indoor);
                        dateItem.setImgId(R.drawable.main_img_indoor);
                        dateItem.setContent(warningList.get(i).getContent());
                        dateItem.setTitle(warningList.get(i).getTitle());
                    }
                    this.warningList.add(dateItem);
                }
                if (this.warningList.size() > 0) {
                    if (adapter == null) {
                        adapter = new EnviriDateAdapter(getActivity(), this.warningList);
                        listview.setAdapter(adapter);
                    } else {
                        adapter.setItems(this.warningList);
                    }
                }
            }
        }
    }

    /**
     * Runs only on code "RC00000". It stores the phenomena value on app.channelName, uses it for
     * the description text, the icon named "weathericon_" plus that value and the daytime
     * background theme, and then broadcasts a background-update action.
     */
    final void applyWeatherInfo(final String response) {
        WeatherInfoBean weatherBean = JsonUtils.fromJson(response, WeatherInfoBean.class);

        if (weatherBean != null && weatherBean.getCode().equals("RC00000")) {
            String pattern_weather_description = getResources().getString(R.string.cstring);

            app.channelName = weatherBean.getReturn_info().get(0).getPhenomena();
            textTemp.setText(String.format(pattern_weather_description,
                    weatherBean.getReturn_info().get(0).getCurTemperature(),
                    WeatherUtils.getWeatherDescription(app.channelName)));
            int weatherIconId = getResources().getIdentifier(
                    "weathericon_" + weatherBean.getReturn_info().get(0).getPhenomena(),
                    "drawable", getActivity().getPackageName());

            if (weatherIconId != -1) {
                imagWeather.setBackgroundResource(weatherIconId);
            }

            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // Characters 11–13 of the formatted time are the 24-hour hour; for "… 19:05:00" this
            // gives 19.
            int currentHour = Integer.parseInt(currentTime.substring(11, 13));

            // Hours 18–23 and 0–6 use the default background; daytime uses the phenomena theme, or
            // main_top_bg when no phenomena value came back.
            if (currentHour >= 18 || currentHour <= 6) {
                weatherBg.setBackgroundResource(ThemeUtils.getDefaultThemeBackgrounds()[0]);
            } else {
                if (TextUtils.isEmpty(app.channelName)) {
                    weatherBg.setBackgroundResource(R.drawable.main_top_bg);
                } else {
                    weatherBg.setBackgroundResource(ThemeUtils.getThemeBackgrounds(app.channelName)[0]);
                }
            }

            Intent updateBgIntent = new Intent();
            updateBgIntent.setAction("com.updata.weatherbg.action");
            getActivity().sendBroadcast(updateBgIntent);
        }
    }

    /**
     * Sets image level 400 and loops two low-power frames. It neither resets nor shows the view
     * first, unlike startStateAnimation.
     */
    final void startLowPowerAnimation() {
        if (mFaimageView != null) {
            mFaimageView.setImageLevel(400);
            mFaimageView.setLoop(true);
            mFaimageView.addImageFrame(R.drawable.low_elect0);
            mFaimageView.addImageFrame(R.drawable.low_elect1);
        }
    }

    /**
     * Stops and resets the view before adding frames, and shows it in place of the static image,
     * the loading spinner and the score circle, then loops four state frames at 400 ms each.
     */
    final void startStateAnimation() {
        if (mFaimageView != null) {
            mFaimageView.stopAnimation();
            mFaimageView.clearAnimation();
            mFaimageView.destroyDrawingCache();
            mFaimageView.refreshDrawableState();
            mFaimageView.reset();
            mFaimageView.setVisibility(View.VISIBLE);
            imgview.setVisibility(View.GONE);
            rotatingAnim.setVisibility(View.GONE);
            mCircleTextImageView.setVisibility(View.GONE);
            mFaimageView.setInterval(400);
            mFaimageView.setLoop(true);
            mFaimageView.addImageFrame(R.drawable.bluconnect_state1);
            mFaimageView.addImageFrame(R.drawable.bluconnect_state2);
            mFaimageView.addImageFrame(R.drawable.bluconnect_state3);
            mFaimageView.addImageFrame(R.drawable.bluconnect_state4);
        }
    }

    /**
     * Adds ten connection frames at 400 ms each, looping, without resetting or changing
     * visibility, so the caller must have prepared the view.
     */
    final void startConnectAnimation() {
        if (mFaimageView != null) {
            mFaimageView.setInterval(400);
            mFaimageView.setLoop(true);
            mFaimageView.addImageFrame(R.drawable.bluconnect0);
            mFaimageView.addImageFrame(R.drawable.bluconnect1);
            mFaimageView.addImageFrame(R.drawable.bluconnect2);
            mFaimageView.addImageFrame(R.drawable.bluconnect3);
            mFaimageView.addImageFrame(R.drawable.bluconnect4);
            mFaimageView.addImageFrame(R.drawable.bluconnect5);
            mFaimageView.addImageFrame(R.drawable.bluconnect6);
            mFaimageView.addImageFrame(R.drawable.bluconnect7);
            mFaimageView.addImageFrame(R.drawable.bluconnect8);
            mFaimageView.addImageFrame(R.drawable.bluconnect9);
        }
    }

    @OnClick({R.id.text_city, R.id.mCircleTextImageView, R.id.layout_tp, R.id.layout_uv, R.id.layout_hum, R.id.move_layout})
    public void onClick(final View view) {
        switch (view.getId()) {
            // Stopping before starting makes a tap on the city restart location updates even when
            // they are already running.
            case R.id.text_city: {
                if (locationHelper != null) {
                    locationHelper.stop();
                    locationHelper.start();
                }
                break;
            }
            // The health screen is opened by broadcast, so whichever receiver handles that action
            // must already be registered.
            case R.id.mCircleTextImageView: {
                final Intent intent = new Intent();
                intent.setAction("com.jump.health.action");
                getActivity().sendBroadcast(intent);
                break;
            }
            case R.id.layout_tp: {
                // The three sensor layouts share one toggle and each redraws all three values from
                // the stored fields.
                if (displayMode == 0) {
                    displayMode = 1;
                } else {
                    displayMode = 0;
                }
                updateSensorDisplay(humidity, uvRaw, temperature);
                break;
            }
            case R.id.layout_uv: {
                if (displayMode == 0) {
                    displayMode = 1;
                } else {
                    displayMode = 0;
                }
                updateSensorDisplay(humidity, uvRaw, temperature);
                break;
            }
            case R.id.layout_hum: {
                if (displayMode == 0) {
                    displayMode = 1;
                } else {
                    displayMode = 0;
                }
                updateSensorDisplay(humidity, uvRaw, temperature);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        this.dataLoaded = false;
        LogUtils.log(logTag, "onDestroyView()");
        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
        Intent bgService = new Intent(getActivity(), BlueSendCommdService.class);
        getActivity().stopService(bgService);
        // blueListener is set to null after removal so the next initBlueListeners call creates a
        // new listener instead of re-adding this one.
        XlController.getInstance().removeListener(blueListener);
        blueListener = null;
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.unregisterListener(locationListener);
        }
        if (mFaimageView != null) {
            mFaimageView.stopAnimation();
            mFaimageView.clearAnimation();
            mFaimageView.reset();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            // A cancelled timer sets resetPending back to its starting value of true.
            resetPending = true;
            refreshTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log(logTag, "onPause()");
        if (mFaimageView != null && mFaimageView.getDrawableListSize() > 0) {
            LogUtils.log(logTag,
                    "onPause(); mFaimageView.getDrawableListSize() = " + mFaimageView.getDrawableListSize());
            mFaimageView.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(logTag, "onResume()");
        if (mFaimageView != null && mFaimageView.getDrawableListSize() > 0 && mFaimageView.getVisibility() == View.VISIBLE) {
            LogUtils.log(logTag,
                    "onResume(); mFaimageView.getDrawableListSize() = " + mFaimageView.getDrawableListSize());
            mFaimageView.startAnimation();
        }
    }
}
