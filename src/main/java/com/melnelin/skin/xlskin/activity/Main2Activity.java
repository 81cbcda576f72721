/*
 * Runs the main screen: a two-page pager with a health page and a Bluetooth page, a sliding-up
 * action panel, a left sliding menu whose header comes from saved or fetched profile JSON, and a
 * title bar whose color follows the hour. initViews must build the fragment list before
 * initListeners runs, because initListeners reads fragments.size(). Panel buttons first check for
 * a bound device, then send a request carrying the stored token and a fixed channel. Each reply
 * goes to a callback object built with this activity, and the handle methods here parse such
 * replies. A back press collapses the panel or closes the menu, and a second press within two
 * seconds exits.
 */
package com.melnelin.skin.xlskin.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solmemex.xlbluesdk.control.XlController;
import com.pgyersdk.update.PgyUpdateManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.ExceptionResponseBean;
import com.melnelin.skin.xlskin.beans.MeasureStatusBean;
import com.melnelin.skin.xlskin.beans.UserInfoBean;
import com.melnelin.skin.xlskin.fragment.BluetoothFragment;
import com.melnelin.skin.xlskin.fragment.HealthFragment;
import com.melnelin.skin.xlskin.services.BlueSendCommdService;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.utils.ThemeUtils;
import com.melnelin.skin.xlskin.utils.date.DateParser;
import com.melnelin.skin.xlskin.utils.statusbar.StatusBarUtils;
import com.melnelin.skin.xlskin.widgets.CircleImageView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.VerticalSwipeRefreshLayout;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;
import com.melnelin.skin.xlskin.widgets.slidingmenu.lib.SlidingMenu;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends BaseActivity {
    static final String TAG = Main2Activity.class.getSimpleName();
    @BindView(R.id.follow)
    ImageView follow;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Pager pages in display order. Filled in initViews, read by initListeners for the offscreen
     * limit, and cleared on exit and in onDestroy.
     */
    List<Fragment> fragments = null;
    @BindView(R.id.text_skincheck)
    TextView textSkincheck;
    @BindView(R.id.layout_skincheck)
    LinearLayout layoutSkincheck;
    @BindView(R.id.text_tracking)
    TextView textTracking;
    @BindView(R.id.layout_tracking)
    LinearLayout layoutTracking;
    @BindView(R.id.text_askcenter)
    TextView textAskcenter;
    @BindView(R.id.layout_askcenter)
    LinearLayout layoutAskcenter;
    @BindView(R.id.text_zhuangpin)
    TextView textZhuangpin;
    @BindView(R.id.layout_zhuangpin)
    LinearLayout layoutZhuangpin;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    /** 最后一次"退出程序"按下的时间 */
    private long lastBackPressTime;
    private BroadcastReceiver receiver;

	/**
	 * Holds the BluetoothFragment, set in initViews.
	 */
	private ActivityCallback callback;

    private TextView userInfoView;
    private TextView skinTypeView;
    private TextView equipSettingView;
    private TextView logoutView;
    CircleImageView avatarView;
    TextView nameView;
    private TextView questionView;

    /**
     * Avatar location read from preferences in handleUserInfoResponse and passed to Glide.
     */
    String userIconUrl;
    SlidingMenu slidingMenu;

    @BindView(R.id.refreshLayout)
    VerticalSwipeRefreshLayout refreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initListeners() {
        follow.setImageLevel(0);

        mLayout.addPanelSlideListener(new PanelSlideListener(this));

        // A tap on the faded content outside an open panel collapses the panel.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // The limit is 1 while the adapter is set, then widened to the page count. With the two
        // fragments from initViews this gives 2, so neither page is destroyed when the user
        // swipes.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        // Index 1 is the BluetoothFragment, added second in initViews, so the screen opens on that
        // page and not on the health page.
        pager.setCurrentItem(1);
        pager.setOffscreenPageLimit(fragments.size());

        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void loadData() {
        // Initializes the device SDK's shared controller. onDestroy shuts it down only when
        // listeners are still registered.
        XlController.getInstance().initialize(this);
        receiver = new MainBroadcastReceiver(this);
        // Only broadcasts with one of these five actions reach the receiver. The receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.updata.weatherbg.action");
        filter.addAction("com.updata.nikename.action");
        filter.addAction("com.updata.touxiang.action");
        filter.addAction("com.refresh.bluefragment.action.finish");
        filter.addAction("com.jump.health.action");
        registerReceiver(receiver, filter);

        // initSlidingMenu also fills the menu header, either from cached profile JSON or through a
        // network request.
        initSlidingMenu();
        initTitleBar();
        registerUpdateManager();

        // The refresh spinner cycles through these four colors.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new BluefragmentRefreshListener(Main2Activity.this));
    }

    @Override
    protected void initViews() {
        // Order matters: HealthFragment is page 0 and BluetoothFragment is page 1, the page
        // initListeners opens on.
        fragments = new ArrayList<>();
        fragments.add(new HealthFragment());
        BluetoothFragment fragment = new BluetoothFragment();
		setCallback(fragment);
        fragments.add(fragment);
        // Runs the permission check through the application's helper, and results go to a listener
        // built with this activity.
        app.permissionHelper.setPermissionListener(new MainPermissionListener(Main2Activity.this))
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_PRIVILEGED,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS)
                .check();
    }

    /**
     * Two-press exit. A press more than 2000 ms after the last timed press either closes an open
     * menu and reapplies the hour theme, or shows the hint and starts the timer. A press within
     * 2000 ms finishes, clears the pages and exits the app. Example: presses at 0 and 1500 ms
     * exit, while presses at 0 and 2500 ms show the hint twice. Closing the menu does not reset
     * the timer.
     */
    public void handleBackPress() {
        // 距上次按返回键超过2秒：侧滑菜单打开时先关闭菜单，否则提示用户再按一次退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            if(slidingMenu.isMenuShowing()){
                slidingMenu.toggle();
                updateThemeByTime();
            }else{
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            }

        } else { // 否则直接退出
            finish();
            fragments.clear();
            app.exitApp();
        }
    }

    /**
     * 请求重置皮肤测试
     */
	final void resetSkin() {
		// A network type below 1 counts as offline here, whereas requestNursingStatus tests only
		// for 0.
		if (SystemUtils.getNetworkType(this) < 1) {
			showToast(getResources().getString(R.string.not_net));
		} else {

			// Sends the stored login token and the fixed channel value as request parameters, and
			// the reply goes to MainResetSkinCallback.
			String mToken = PreferenceHelper.getString("token");
			OkHttpUtils.post().url("https://console.skincare.example:9080/app/mobile/skinTest/reset?")
					.addParams("channel", "ANDROID").addParams("token", mToken).build()
					.execute(new MainResetSkinCallback(this));
		}
	}
    /**
     * 显示重置失败的对话框
     */
	final void showResetFailed() {
		// Offers another try after a failed reset through a two-button dialog with a listener for
		// each button.
		showDialogWithButtons(2, "重置失败", "请再试一次",
				new MainToggleDialogListener(this), new MainClearDialogListener(this));
	}

    /**
     * Fetches the care-tracking state. With network type 0 it goes straight to the same error
     * dialog used for a bad reply.
     */
    public void requestNursingStatus() {
        if (SystemUtils.getNetworkType(this) == 0){
            showCareStatusError();
        } else {

            String mToken = PreferenceHelper.getString("token");
            LogUtils.info(TAG, "token = " + mToken);
            OkHttpUtils.get().url("https://console.skincare.example:9080/app/mobile/nursingGm/getNursingStus?")
                    .addParams("token", mToken).addParams("channel", "ANDROID")
                    .build()
                    .execute(new NursingStatusCallback(Main2Activity.this));
        }
    }

    /**
     * An expanded or anchored panel takes the back press and collapses. Only a collapsed or hidden
     * panel lets the default back handling run.
     */
    @Override
    public void onBackPressed() {
		  if (mLayout != null &&
                  (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
			  mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		  } else {
			  super.onBackPressed();
		  }
	}

    /**
     * Returns epoch seconds. On a ParseException it prints the trace and returns 0, which
     * isMeasureRecent treats as very old.
     */
    private long parseDate(String pattern, String date){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long time1 = 0;
        try {
            Date d1 = format.parse(date);
            time1 = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dividing by 1000 turns milliseconds into seconds, so the result can be compared with
        // System.currentTimeMillis() / 1000.
        return time1 / 1000;
    }

    private void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * Status 0 or 5, or a time2 that is not recent, opens a fresh MakeupMeasureActivity. Any other
     * status with a recent time2 offers to resume. Example: status 3 with time2 two hours ago
     * shows the dialog, while the same status nine hours ago opens the activity.
     */
    void handleMeasureStatus(MeasureStatusBean.ReturnInfo returnInfo){

        LogUtils.debug(TAG, "status >>>>>>>> " + returnInfo.getStus());
        if(returnInfo.getStus() != 5 && returnInfo.getStus() != 0 && isMeasureRecent(returnInfo.getTime2())) {
            showContinueMeasureDialog(returnInfo);
        }else{
            openActivity(MakeupMeasureActivity.class);
        }
    }

    /**
     * The item order is continue, restart, cancel. MainMeasureChoiceListener gets the tapped index
     * together with the reply.
     */
    private void showContinueMeasureDialog(MeasureStatusBean.ReturnInfo returnInfo) {
        final String[] otherItems = new String[] { getString(R.string.continue_measure), getString(R.string.restart), getString(R.string.cancel) };
        final boolean[] checkedItems = new boolean[] { false, false, false };

        android.support.v7.app.AlertDialog.Builder mDialog = new android.support.v7.app.AlertDialog.Builder(
                this).setTitle(getString(R.string.go_on_last_measure));
        mDialog.setItems(otherItems, new MainMeasureChoiceListener(this, returnInfo)).create().show();
    }

    /**
     * Bound to the four panel rows by the view binding. The first three rows require a bound
     * device, and each acting branch collapses the panel afterwards. The fourth row only shows a
     * not-yet-available toast.
     */
    @OnClick({R.id.layout_skincheck, R.id.layout_tracking, R.id.layout_askcenter, R.id.layout_zhuangpin})
    public void onClick(View view){
	    switch (view.getId()){
	        // 皮肤评估
		    case R.id.layout_skincheck:
                if(checkDeviceBound()){

                    openActivity(SkinMeasureActivity.class);
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
			    break;
		    case R.id.layout_tracking:
                if(checkDeviceBound()){
                    requestNursingStatus();
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

			    break;
		    case R.id.layout_askcenter:
                if(checkDeviceBound()){
                    android.util.Log.d(TAG, "妆品评估 >>>>>>>>>>> ");
                    requestMakeupStatus();
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
			    break;
		    case R.id.layout_zhuangpin:
			    showToast("未开通，敬请期待...");
			    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			    break;
		    default:
			    break;
	    }
    }

    /**
     * Undoes loadData: unregisters the receiver, shuts down the controller, stops the command
     * service and empties the page list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy()");
        if(receiver != null)
            unregisterReceiver(receiver);
        // Cleanup runs only when at least one listener is registered. Listeners are cleared first,
        // then scanning stops and the controller is released.
        if(XlController.getInstance()!=null&&XlController.getInstance().listenerCount()>0){
            XlController.getInstance().clearListeners();
            XlController.getInstance().stopScan();
            XlController.getInstance().release();
        }

        stopService(new Intent(Main2Activity.this, BlueSendCommdService.class));
        fragments.clear();
    }

    /**
     * With the panel expanded or anchored, back takes the default path so onBackPressed can
     * collapse the panel. Otherwise back goes to handleBackPress and is reported as not handled.
     * Other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((KeyEvent.KEYCODE_BACK == keyCode)) { //双击退出
            if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED))
                return super.onKeyDown(keyCode, event); // 面板展开时交给 onBackPressed 收起
            handleBackPress();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * isBindWare defaults to false, so a device that has never been bound is treated as unbound.
     * When unbound, this shows the bind prompt, collapses the panel and returns false, which stops
     * the caller.
     */
    private boolean checkDeviceBound(){
        if (!PreferenceHelper.getBoolean("isBindWare", false)) {
            showCustomDialog(2, "提示", "你没有绑定过设备，要去绑定吗？", "不绑定", "去绑定",
                    new MainCancelClickListener(this), new BindWareClickListener(this));
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return false;
        }

	    return true;
    }

    /**
     * Chooses the title bar and status bar color from the local hour. Hours 18 to 23 and 0 to 6
     * use the night palette. Hours 7 to 17 use the channel palette, or a fixed blue when no
     * channel name is set. Example: 06:59 gives hour 6, which is night, and 07:00 gives 7, which
     * is day.
     */
    final void updateThemeByTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str= sdf.format(new Date());
        // In the yyyy-MM-dd HH:mm:ss format, positions 11 and 12 hold the two-digit hour.
        String hourStr = str.substring(11, 13);
        int hours = Integer.parseInt(hourStr);
        LogUtils.info(TAG, "Main2Activity, hour = " + hours);
        if((hours >= 18 ||  hours <= 6)){
            // Index 1 of the palette array supplies both the bar background and the status bar
            // color.
            titleBar.setBackgroundResource(ThemeUtils.getNightThemeColors()[1]);
            StatusBarUtils.setColor(Main2Activity.this, getResources().getColor(ThemeUtils.getNightThemeColors()[1]), 0);
        }else{
            if(TextUtils.isEmpty(app.channelName)){
                titleBar.setBackgroundResource(R.color.color_67AFEA);
                StatusBarUtils.setColor(Main2Activity.this, getResources().getColor(R.color.color_67AFEA), 0);
            }else {
                titleBar.setBackgroundResource(ThemeUtils.getThemeColors(app.channelName)[1]);
                StatusBarUtils.setColor(Main2Activity.this, getResources().getColor(ThemeUtils.getThemeColors(app.channelName)[1]), 0);
            }
        }
    }

    /**
     * The left button shows the menu icon. Text is white so it reads on the color set by
     * updateThemeByTime.
     */
    private void initTitleBar() {

        titleBar.setLeftImageResource(R.drawable.titlebar_menu);
        titleBar.setLeftClickListener(new SlidingMenuToggleListener(this));
        titleBar.setTitle(getResources().getString(R.string.app_name));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);

    }

    private void initSlidingMenu() {
        Log.i(TAG, "initSlidingMenu()");

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // 设置阴影图片的宽度 
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置阴影图片 
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        // 设置滑动的菜单视图的宽度 
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值 
        slidingMenu.setFadeDegree(0.35f);

        // TOUCHMODE_NONE stops swipes on the content from opening the menu, so the menu opens only
        // from code such as toggle().
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // 把滑动菜单附加到当前Activity
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // 为侧滑菜单设置布局 
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because setMenu below adds the view to the menu.
        View leftView = mInflater.inflate(R.layout.slide_left_menu, null);

        // A single listener instance serves the avatar and five menu entries, and nameView gets
        // none.
        MainMenuClickListener onClickListener = new MainMenuClickListener(this);
        avatarView = (CircleImageView) leftView.findViewById(R.id.slid_circle_icon);
        avatarView.setOnClickListener(onClickListener);

        userInfoView = (TextView) leftView.findViewById(R.id.slid_user_info);
        userInfoView.setOnClickListener(onClickListener);

        skinTypeView = (TextView) leftView.findViewById(R.id.slid_skintype);
        skinTypeView.setOnClickListener(onClickListener);

        equipSettingView = (TextView) leftView.findViewById(R.id.slid_equip_seting);
        equipSettingView.setOnClickListener(onClickListener);

        logoutView = (TextView) leftView.findViewById(R.id.loginout);
        logoutView.setOnClickListener(onClickListener);

        nameView = (TextView) leftView.findViewById(R.id.slid_txtname);
        questionView = (TextView) leftView.findViewById(R.id.slid_equestion);
        questionView.setOnClickListener(onClickListener);

        // Cached profile JSON is reused unless it is empty or isfresh_userinfo is set, in which
        // case it is fetched. When offline and nothing is cached, the header stays unfilled.
        String userInfo = PreferenceHelper.getString("userinfo");
        if(!TextUtils.isEmpty(userInfo) && !PreferenceHelper.getBoolean("isfresh_userinfo", false)){
            handleUserInfoResponse(userInfo);
        }else {
            requestUserInfo();
        }

        slidingMenu.setMenu(leftView);

        // 监听侧滑菜单的打开状态事件 
        slidingMenu.setOnOpenListener(new MenuOpenListener(this));
        // 监听侧滑菜单的关闭状态事件 
        slidingMenu.setOnCloseListener(new MainSlidingMenuCloseListener(this));
    }

    /**
     * Acts only on code RC00000, and any other code shows the care-status error dialog. Malformed
     * JSON is only printed.
     */
    final void handleCareStatusResponse(String jsonData){
        try {
            JSONObject lastJson = new JSONObject(jsonData);
            if(lastJson != null){
                try {
                    if(lastJson.has("code") && lastJson.getString("code").equals("RC00000")){
                        int nursingType = 0;
                        String reqNum = lastJson.getString("return_info");
                        final String[] otherItems = new String[] { getString(R.string.continue_measure), getString(R.string.restart), getString(R.string.cancel) };

                        // Maps the reply string to a type: "0" to 0, "1" to 2, "2" to 1, anything
                        // else to -1. Example: "1" becomes 2 and shows the continue, restart or
                        // cancel dialog. "0" and "2" open CareTrackActivity, and -1 does nothing.
                        switch (reqNum){
                            case "0":
                                nursingType = 0;
                                break;
                            case "1":
                                nursingType = 2;
                                break;
                            case "2":
                                nursingType = 1;
                                break;
                            default:
                                nursingType = -1;
                                break;
                        }

                        switch (nursingType){
                            case 0:
                            case 1:
                                openActivity(CareTrackActivity.class);
                                break;
                            case 2:
                                // The title set on the builder is replaced by iscare_behind on the
                                // next line.
                                android.support.v7.app.AlertDialog.Builder mDialog = new android.support.v7.app.AlertDialog.Builder(
                                        this).setTitle(getString(R.string.go_on_last_measure));
                                // ChoiceDialogListener receives the raw return_info string, not
                                // the mapped type.
                                mDialog.setTitle(getString(R.string.iscare_behind)).setItems(otherItems, new ChoiceDialogListener(this, reqNum)).create().show();

                                break;
                            default:
                                break;
                        }


                    }else{
                        showCareStatusError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                showCareStatusError();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the network is missing or the reply code is wrong. The two listeners handle
     * cancel and retry.
     */
    final void showCareStatusError(){
        showCustomDialog(2, "提示",
                "无法获取上一次护理的状态,请选择操作，取消重新开始", "取消",
                "继续获取", new CareTrackClickListener(this), new CareStatusRetryListener(this));

    }

    /**
     * Registers the app-update check with a listener built from this activity.
     */
    private void registerUpdateManager() {
        PgyUpdateManager.register(Main2Activity.this, new MainUpdateListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying the theme on each resume lets a 7:00 or 18:00 boundary crossed while the
        // screen was away take effect.
        updateThemeByTime();
    }

    private void requestMakeupStatus(){

        // The loading dialog is created once and reused. It is shown only if it is not already
        // showing.
        if(loadingDialog == null){
            loadingDialog = new DialogLoading(this);
        }
        if(!loadingDialog.isShowing())
            loadingDialog.show(Main2Activity.this);
        if(SystemUtils.getNetworkType(Main2Activity.this) < 1){
            // When offline, the dialog is hidden again before the toast, so it does not stay on
            // screen.
            loadingDialog.hide();
            showToast(getString(R.string.not_net));
        }else{
            String token = PreferenceHelper.getString("token");

            OkHttpUtils.post().url("https://console.skincare.example:9080/app/mobile/makeupGm/getMakeupStus?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID").build().execute(new MainMeasureStatusCallback(this));
        }
    }

    /**
     * A null or empty string counts as recent. A string DateParser rejects does not. Otherwise the
     * result is recent only when under 28800 s (8 h) have passed. Example: a string parsed as
     * 10:00 is recent at 17:59 (28740 s) and not at 18:00 (28800 s).
     */
    private boolean isMeasureRecent(String str){
        boolean isRecent = true;
        if(str != null && !str.isEmpty()){
            if(DateParser.isValidDate(str)) {
                // Single-letter M, d, m and s fields also accept unpadded values such as 5 or 7.
                final long makeupTime = parseDate("yyyy-M-d HH:m:s", str);
                long currentTime = System.currentTimeMillis() / 1000;

                if((currentTime - makeupTime) >= 28800){
                    isRecent = false;
                }
            }else {
                isRecent = false;
            }
        }
        return isRecent;
    }

    /**
     * 重新评估
     */
    final void resetMakeup() {
        // Sends the reset request without checking the network first. The reply goes to
        // MainResetMeasureCallback.
        String token = PreferenceHelper.getString("token");

        OkHttpUtils.get().url("https://console.skincare.example:9080/app/mobile/makeupGm/resetMakeup?").addParams("token", token).addParams("channel", "ANDROID").build().execute(new MainResetMeasureCallback(this));

    }

    /**
     * Shows the server's return_info text as a toast, and a null parse result shows nothing.
     */
    void handleExceptionResponse(String jsonData){
        ExceptionResponseBean exceptionResponseBean = JsonUtils.fromJson(jsonData, ExceptionResponseBean.class);
        if(exceptionResponseBean != null){
            showToast(exceptionResponseBean.getReturn_info());
        }
    }

    /**
     * When offline, sends nothing and gives no message.
     */
    private void requestUserInfo(){

        if(SystemUtils.getNetworkType(Main2Activity.this) >= 1){
            String token = PreferenceHelper.getString("token");

            OkHttpUtils.post().url("https://console.skincare.example:9080/app/mobile/userInfo/profileDetail?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID").build().execute(new MainUserInfoSaveCallback(this));
        }
    }

    /**
     * Acts only on code RC00000, and assumes return_info has at least one entry. It stores and
     * shows the first entry's nickname. It then loads the stored avatar path with Glide with both
     * caches off, so a replaced file shows. When no path is stored or a refresh is flagged, it
     * downloads the photo by fileId.
     */
    final void handleUserInfoResponse(String jsonStr){
        UserInfoBean userInfoBean = JsonUtils.fromJson(jsonStr, UserInfoBean.class);
        if(userInfoBean != null && userInfoBean.getCode().equals("RC00000")){
            UserInfoBean.ReturnInfoBean returnInfoBean = userInfoBean.getReturn_info().get(0);
            PreferenceHelper.putString("nikName", returnInfoBean.getNickname());

            nameView.setText(returnInfoBean.getNickname());

            userIconUrl = PreferenceHelper.getString("userIcon");
            if(TextUtils.isEmpty(userIconUrl) || PreferenceHelper.getBoolean("isfresh_userinfo", false)){
                downloadUserPhoto(returnInfoBean.getFileId());
            }else {
                Glide.with(this).load(userIconUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.icon_touxiang).into(avatarView);
            }

        }
    }

    /**
     * When offline, does nothing. Otherwise AvatarDownloadCallback receives the target file
     * netphoto.jpg in the photo folder under AppConfig.ROOT_PATH.
     */
    private void downloadUserPhoto(String fileId){
        if(SystemUtils.getNetworkType(Main2Activity.this) >= 1){
            final String token = PreferenceHelper.getString("token");
            OkHttpUtils.post().addParams("token", token).addParams("channel", "ANDROID").addParams("fileId", fileId).url("https://console.skincare.example:9080/app/mobile/userInfo/download?").build().execute(new AvatarDownloadCallback(Main2Activity.this, AppConfig.ROOT_PATH + File.separator + "photo", "netphoto.jpg"));
        }
    }

}
