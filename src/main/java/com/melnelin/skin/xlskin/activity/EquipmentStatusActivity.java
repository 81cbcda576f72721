/*
 * Shows the connected device's battery level and lets the user unbind the device or open the
 * firmware screen. loadData asks the device controller for status and info, sets the battery ring
 * and its label, and registers EquipmentStatusReceiver for two actions. It then sends a start
 * broadcast; leaving with back sends the matching stop broadcast. Unbinding and firmware checks
 * post the saved token to a remote service and pass the reply to callback classes. The
 * package-private helpers are reachable from those listener and callback classes.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.CircleProgressBar;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class EquipmentStatusActivity extends BaseActivity {
    final String tag = EquipmentStatusActivity.class.getSimpleName();
    private EquipmentStatusReceiver statusReceiver;
    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.circle_bar) CircleProgressBar circleBar;
    @BindView(R.id.swit) Switch swit;
    @BindView(R.id.equip_version_tips) TextView equipVersionTips;
    @BindView(R.id.layout2) AutoLinearLayout layout2;
    /**
     * Holds the battery reading from the previous loadData in this instance. It is 0 before the
     * first call, which the label logic treats as having no earlier reading.
     */
    int lastProgress;
    String curVersionString;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_status;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // With no controller listeners, no requests are sent, the battery ring is left unchanged
        // and it only gets the fallback label.
        if (XlController.getInstance().listenerCount() > 0) {
            XlController.getInstance().sendStatusRequest(0);
            XlController.getInstance().requestInfo(1);
            circleBar.setProgress(app.deviceBattery);
            // The label is chosen like this: with no earlier reading, the first label; with a rise
            // since the last reading, the second; with an equal or lower reading, the first again.
            // For example, lastProgress 40 and deviceBattery 45 gives 45 - 40 = 5 > 0, so the
            // second label.
            if (lastProgress == 0) {
                circleBar.setmCpbNeedShowText("剩余电量");
            } else if (app.deviceBattery - lastProgress > 0) {
                circleBar.setmCpbNeedShowText("充电中...");
            } else
                circleBar.setmCpbNeedShowText("剩余电量");
            // Saved after the comparison so the next loadData compares against this reading.
            lastProgress = app.deviceBattery;
        } else {
            circleBar.setmCpbNeedShowText("未连接设备");
        }
        statusReceiver = new EquipmentStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.send.electry.action");
        filter.addAction("com.ware.version.action");
        // Registered here and unregistered in onDestroy. The null check there covers an activity
        // whose loadData never ran.
        registerReceiver(statusReceiver, filter);
        Intent intent = new Intent();
        intent.setAction("com.send.electry.action.true");
        // Sends the '.true' variant of the action. finishWithStopBroadcast sends the '.false'
        // variant when the screen is closed with back.
        sendBroadcast(intent);
        swit.setOnCheckedChangeListener(new EquipmentCheckedChangeListener(this));


        initTitleBar();
        equipVersionTips.setVisibility(View.INVISIBLE);
        layout2.setClickable(false);
    }

    @Override
    protected void initViews() {

    }

    private void initTitleBar() {
        titleBar.setBackgroundResource(R.color.color_F36C60);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new EquipmentBackClickListener(this));
        titleBar.setTitle("设备状态");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.WHITE);
    }

    @OnClick({R.id.layout2, R.id.ware_unbind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ware_unbind:
                // Reads the 'isBindWare' preference. When it is false, the dialog offers to bind a
                // device. Otherwise, the dialog asks the user to confirm unbinding.
                boolean isBinding = PreferenceHelper.getDefaultBoolean("isBindWare");
                if (!isBinding) {
                    showCustomDialog(2, "提示", "你没有绑定过设备，要去绑定吗？", "不绑定", "去绑定", new EquipmentDismissListener(this),new EquipmentBindWareListener(this));
                } else {
                    showDialogWithButtons(2, "解绑设备", "您确定要解绑当前的设备吗？", new EquipmentCancelListener(this), new EquipmentUnbindConfirmListener(this));
                }
                break;
            case R.id.layout2:
                openActivity(UpdataWareActivity.class);
                break;
        }
    }


    /**
     * Network type 0 stops here with a toast. Otherwise it posts the stored token, the channel
     * ANDROID and the serial number of the device saved under 'equip', and WareUnbindCallback
     * handles the reply. A saved 'equip' object must exist, because getSerialNumber is called on
     * it directly.
     */
    final void unbindDevice() {
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            String token = PreferenceHelper.getString("token");
            ScannedDevice deviceUnbind = PreferenceHelper.getObject("equip",
                    ScannedDevice.class);
            OkHttpUtils.post().url("https://console.skinservice.example:9080/skinapp/mobile/userInfo/unboundDevice?")
                    .addParams("token", token).addParams("channel", "ANDROID")
                    .addParams("deviceSN", deviceUnbind.getSerialNumber()).build().execute(new WareUnbindCallback(this));
        }
    }

    /**
     * Offers to close or retry after a failed unbind, through EquipmentDialogCloseListener and
     * EquipmentUnbindRetryListener.
     */
    final void showUnbindFailedDialog() {
        showDialogWithButtons(2, "解绑失败", "请再试一次", new EquipmentDialogCloseListener(EquipmentStatusActivity.this), new EquipmentUnbindRetryListener(this));
    }

    /**
     * The stop broadcast goes out before the activity is finished through the app's activity
     * manager.
     */
    final void finishWithStopBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.send.electry.action.false");
        sendBroadcast(intent);
        app.appManager.finish(this);
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back always goes through finishWithStopBroadcast. Returning true keeps the default
        // finish from also running.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            finishWithStopBroadcast();
            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // statusReceiver is set only in loadData.
        if (statusReceiver != null)
            unregisterReceiver(statusReceiver);
    }

    /**
     * Uses the same network check as unbindDevice but posts only the token and channel.
     * WareVersionCallback handles the reply.
     */
    final void checkFirmwareUpdate() {
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            String token = PreferenceHelper.getString("token");
            OkHttpUtils.post().url("https://console.skinservice.example:9080/skinapp/mobile/firmwareVersion/latestFirmwareVersion?")
                    .addParams("token", token).addParams("channel", "ANDROID")
                    .build().execute(new WareVersionCallback(this));
        }
    }
}
