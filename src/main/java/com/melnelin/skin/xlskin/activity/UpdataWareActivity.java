/*
 * Firmware upgrade screen: shows the latest firmware details stored as JSON under "wareversion",
 * downloads the file on request, and then sends it to the device through the controller. One
 * status field records where the flow stands, and the back key checks it and refuses to close
 * while downloading or upgrading. Phone battery level and charging state come from a broadcast
 * receiver registered in loadData, the device battery comes from the app object, and both gate
 * each step. The controller listener is added in initListeners and removed in onDestroy, together
 * with the receiver.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.UpdateWareVersionBean;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.numberprogressbar.NumberProgressBar;

import java.io.File;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 升级固件页面
 */
public class UpdataWareActivity extends BaseActivity {

    final String tag = UpdataWareActivity.class.getSimpleName();

    @BindView(R.id.mtext_version)
    TextView mtextVersion;

    @BindView(R.id.mtext_fileSize)
    TextView mtextFileSize;

    @BindView(R.id.mtext_data)
    TextView mtextData;

    @BindView(R.id.mtext_detail)
    TextView mtextDetail;

    private String fileId;

    private String fileName;

    @BindView(R.id.butupdata)
    Button butupdata;

    private ControllerListener sdkCallback;

    @BindView(R.id.numberbar)
    NumberProgressBar progressBar;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * The six status values; wareStatus holds one of them, and handleBack uses it to decide
     * whether the screen may close.
     */
    final static int STATUS_INPUT = 0;

    final static int STATUS_DOWNLOADING = 1;//下载中

    final static int STATUS_DOWNLOADED = 2;

    final static int STATUS_UPLOADING = 3;//升级中

    final static int STATUS_UPLOADED = 4;

    final static int STATUS_FAIL = 5;

    /**
     * Starts at 0, the input status, by field default.
     */
    int wareStatus;//当前升级状态

    private BatteryChangedReceiver batteryReceiver;

    /**
     * Stays 0 until the first battery broadcast arrives; the download checks let a level of 0
     * through.
     */
    int batteryLevel;

    boolean charging;

    /**
     * 0 sends a click down the download path, and any other value sends it down the upgrade path.
     */
    int downloadStage = 0;//文件下载到什么阶段了

    File firmwareFile;

    public static class BatteryChangedReceiver extends BroadcastReceiver {

        UpdataWareActivity activity;

        public BatteryChangedReceiver(UpdataWareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Level is -1 if the extra is missing. Only the charging and not-charging statuses
            // change the flag; any other status keeps the previous value.
            if(action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                activity.batteryLevel = intent.getIntExtra(BatteryManager
                        .EXTRA_LEVEL, -1);
                LogUtils.logDebug(activity.tag, "level = " + activity.batteryLevel);

                int status = intent.getIntExtra(BatteryManager
                        .EXTRA_STATUS, -1);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        activity.charging = true;
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        activity.charging = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void downloadFirmware(String fileId, String fileName) {

        int netWorkType = SystemUtils.getNetworkType(UpdataWareActivity.this);

        // A network type below 1 counts as no network; the status goes back to input so that back
        // can close the screen.
        if (netWorkType < 1) {
            wareStatus = STATUS_INPUT;
            showToast(getResources().getString(R.string.not_net));
        } else {
            String token = PreferenceHelper.getString("token");

            // POSTs token, channel and fileId; the callback is given the app root path and the
            // file name twice.
            OkHttpUtils.post().addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .addParams("fileId", fileId).url("https://console.vendor.example:9080/app/mobile/userInfo/download?")
                    .build().execute(new DownloadCallback(this, AppConfig.ROOT_PATH, fileName,fileName));
        }
    }

    final void handleBack() {
        LogUtils.logDebug(tag, "reBack(); wareStatus = " + wareStatus);
        // Values that are not listed reach default and do nothing, so the screen stays open.
        switch (wareStatus) {
            case STATUS_DOWNLOADING:
                showToast("固件正在下载, 不能关闭界面");
                break;
            case STATUS_INPUT:
            case STATUS_DOWNLOADED:
            case STATUS_UPLOADED:
            case STATUS_FAIL:
                app.appManager.finish(UpdataWareActivity.this);
                break;
            case STATUS_UPLOADING:
                showToast("固件正在进行升级，不能关闭界面");
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {

        titleBar.setBackgroundResource(R.color.color_F36C60);

        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new TitleBackListener(this));

        titleBar.setTitle("设备状态");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.WHITE);

    }

    private void registerSdkCallback() {
        // The existing callback is reused, so removeListener in onDestroy removes the same object
        // that was added here.
        if(sdkCallback == null) {
            sdkCallback = new SdkCallbackImpl(this);
        }
        XlController.getInstance().addListener(sdkCallback);
    }

    /**
     * Init intent data
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updataware;
    }

    /**
     * Init views
     */
    @Override
    protected void initViews() {

    }

    /**
     * Init listeners
     */
    @Override
    protected void initListeners() {
        initTitleBar();
        registerSdkCallback();
    }

    @Override
    protected void loadData() {

        progressBar.setVisibility(View.GONE);

        String version = PreferenceHelper.getString("wareversion");

        if(!TextUtils.isEmpty(version)) {

            UpdateWareVersionBean wareVersionBean = JsonUtils.fromJson(version, UpdateWareVersionBean.class);

            if(wareVersionBean != null) {
                // Only the first return_info entry is shown, and its fileId and filename are what
                // the upgrade button later uses; the file size shows an empty value in both
                // branches.
                UpdateWareVersionBean.ReturnInfoBean info = wareVersionBean.getReturn_info().get(0);
                mtextVersion.setText(String.format(getResources().getString(R.string.new_version), info.getVersion()));
                mtextFileSize.setText(String.format(getResources().getString(R.string.ware_size), ""));
                mtextData.setText(info.getDate());
                mtextDetail.setText(info.getRemark());

                fileId = info.getFileId();
                fileName = info.getFilename();

            }
        } else {
            mtextData.setText("");
            mtextDetail.setText("");

            mtextVersion.setText(String.format(getResources().getString(R.string.new_version), ""));
            mtextFileSize.setText(String.format(getResources().getString(R.string.ware_size), ""));
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally delivers the
        // current level right away.
        if(batteryReceiver == null) {
            batteryReceiver = new BatteryChangedReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }

    @OnClick(R.id.butupdata)
    public void onClick() {

        // With no fileId there is nothing to download, so the status resets to input and a toast
        // is shown.
        if(!TextUtils.isEmpty(fileId)) {
            if(downloadStage == 0) {//没有下载
                // Example: a device battery of 8 stops here; device 50 with phone level 15 and not
                // charging shows the low phone battery toast; phone level 0 or 20 or more, or
                // charging, starts the download.
                if(app.deviceBattery < 10) {
                    showToast("设备电量低");
                    return;
                }else {
                    if(batteryLevel == 0 || batteryLevel >= 20 || charging) {
                        wareStatus = STATUS_DOWNLOADING;
                        downloadFirmware(fileId, fileName);
                    } else {
                        showToast("手机电池量低");
                    }
                }

            } else {//已经下载完成

                // Upgrading needs a nonzero phone level and an existing file, and then repeats the
                // battery checks; otherwise the file is downloaded again, so here a phone level of
                // 0 leads to a new download, not an upgrade.
                if(batteryLevel != 0 && firmwareFile.exists()) {

                    if(app.deviceBattery < 10) {
                        showToast("设备电量低");
                    } else {
                        if(batteryLevel >= 20 || charging) {
                            wareStatus = STATUS_UPLOADING;
                            // A listener count above 0 is treated as a bound device; the firmware
                            // file is handed over as a file Uri.
                            if(XlController.getInstance().listenerCount() > 0) {
                                XlController.getInstance().startDfuFromUri(Uri.fromFile(firmwareFile));
                            } else {
                                showToast("没有绑定设备！");
                            }
                        } else {
                            showToast("手机电池量低");
                        }
                    }
                } else {
                    wareStatus = STATUS_DOWNLOADING;
                    downloadFirmware(fileId, fileName);
                }

            }
        } else {
            wareStatus = STATUS_INPUT;
            showToast("无新版本下载！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the controller listener and unregistering the receiver stop their callbacks
        // from reaching this activity after it is destroyed.
        XlController.getInstance().removeListener(sdkCallback);
        sdkCallback = null;
        if(batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through handleBack, so while downloading or
        // upgrading it only shows a toast.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
