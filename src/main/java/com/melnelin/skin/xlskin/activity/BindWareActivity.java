/*
 * Finds a device over Bluetooth through the XlController singleton, connects to scanned devices
 * one after another, and then registers the connected device with the server. onStart checks the
 * adapter, then registers a listener and starts a scan if the controller has none. reconnectDevice
 * walks scannedDevices by the static scanIndex, gives each device a few attempts, and rescans
 * after 200 ms once the list is used up. bindWare POSTs the stored token and the connected
 * device's name. The back key and title bar go through confirmUnbind. The handler exists from
 * loadData until onDestroy, and onDestroy removes the listener.
 */
package com.melnelin.skin.xlskin.activity;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class BindWareActivity extends BaseActivity {
    final String TAG = BindWareActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.text_tips)
    TextView textTips;

    /**
     * Candidate devices; connectDevice and reconnectDevice read them by scanIndex.
     */
    ArrayList<ScannedDevice> scannedDevices = new ArrayList<>();

    //手机蓝牙
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * A single listener instance that registerBlueCallback creates on first use and later
     * re-registers.
     */
    BindWareBluetoothCallback bluetoothCallback;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindware;
    }

    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void loadData() {
        // Created in loadData, so scheduleBindFailed and reconnectDevice can only run after
        // loadData and before onDestroy nulls it.
        handler = new BindWareHandler(this);
    }

    @Override
    protected void initViews() {
    }

    BindWareHandler handler;

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new BindWareBackClickListener(this));
        titleBar.setTitle("绑定设备");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy()");
        // The listener was built with this activity, so removing it stops the controller from
        // calling a destroyed screen.
        if (bluetoothCallback != null) {
            XlController.getInstance().removeListener(bluetoothCallback);
            bluetoothCallback = null;
        }
        if (handler != null) {
            // Removes queued messages whose what is 1, then drops the handler.
            handler.removeMessages(1);
            handler = null;
        }
    }

    /**
     * Cleared by bindWare. When it is true and the device is not yet bound, leaving asks for
     * confirmation first.
     */
    boolean needsUnbind;

    final void confirmUnbind() {
        // The dialog appears only when needsUnbind is true and the "isBindWare" preference is
        // false; otherwise the screen closes at once.
        if (needsUnbind && !PreferenceHelper.getBoolean("isBindWare", false)) {
            showCustomDialog(2,
                    "提示", "不绑定当前连接的设备吗？", "不绑定", "绑定",
                    new BindWareConfirmDialogListener(this),
                    new BindWareOkDialogListener(this)
            );
        } else {
            // Turned off before finishing. The scan is stopped only when no device is bound.
            autoReconnect = false;
            if (!PreferenceHelper.getBoolean("isBindWare", false)) {
                XlController.getInstance().stopScan();
            }
            app.appManager.finish(this);
        }
    }

    boolean autoReconnect = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed and routed to confirmUnbind, so the default back handling
            // never runs for this key.
            case KeyEvent.KEYCODE_BACK:
                confirmUnbind();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    final void bindWare() {
        // Cleared before the network check, so even when offline a later back press no longer
        // prompts.
        needsUnbind = false;
        int netType = SystemUtils.getNetworkType(BindWareActivity.this);
        // Any network type below 1 counts as offline.
        if (netType < 1) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            // The deviceSN parameter below uses connectedDevice's name, so connectDevice must have
            // run before this method.
            String token = PreferenceHelper.getString("token");
            OkHttpUtils.post()
                    .url("https://api.example:9080/app/mobile/userInfo/boundDevice?")
                    .addParams("token", token)
                    .addParams("channel", "ANDROID")
                    .addParams("deviceSN", connectedDevice.getName())
                    .addParams("platform", "Android")
                    .build()
                    .execute(new BindWareResponseCallback(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.info(TAG, "onStart()");

        // getDefaultAdapter returns null when the phone has no Bluetooth hardware.
        if (bluetoothAdapter == null) {
            textTips.setText("您的手机不支持蓝牙，请确保你的安卓手机系统在4.3以上");
        } else if (!bluetoothAdapter.isEnabled()) {
            showDialogWithButtons(2, "提示",
                    "需要使用蓝牙，去设置中打开蓝牙功能",
                    new BindWareConfirmListener(this),
                    new BindWareDismissDialogListener(this));
        } else {
            autoReconnect = true;
            // Registers and scans only when the controller has no listeners, so returning from the
            // background with the callback still in place does not start a second scan.
            if (XlController.getInstance().listenerCount() <= 0) {
                registerBlueCallback();
                XlController.getInstance().startScan();
            }
        }
    }

    final void handleDialogConfirm() {
        dismissDialog();
        app.appManager.finish(this);
    }

    /**
     * 延迟3000ms执行连接检查任务
     */
    final void scheduleBindFailed() {
        // The check runs 3000 ms later on the activity's handler.
        handler.postDelayed(new BindWareFailedTask(this), 3000);
    }

    final void showBindFailed() {
        textTips.setText("绑定失败");
        showCustomDialog(2,
                "提示", "绑定设备失败，请再次绑定", "取消", "确定",
                new BindWareDismissDialogListener(this),
                new BindWareRetryBindListener(this)
        );
    }

    /**
     * Static, so its value is shared by instances of this activity and outlives a finished one.
     */
    static volatile int scanIndex;
    /**
     * Counts reconnect calls for the device at scanIndex.
     */
    private int retryCount;
    ScannedDevice connectedDevice;
    private String connectingFormat;
    private Runnable scanRunnable;

    void connectDevice(int index) {
        connectedDevice = scannedDevices.get(index);

        // The format string is loaded on first use and cached for later connects.
        if (TextUtils.isEmpty(connectingFormat)) {
            connectingFormat = getResources().getString(R.string.connecting_ware);
        }

        // Fills the device name into the connecting text before the connect call.
        textTips.setText(String.format(connectingFormat, connectedDevice.getName()));

        XlController.getInstance().connectDevice(connectedDevice);
    }

    final void reconnectDevice() {
        // Created once and reused for every delayed rescan.
        if (scanRunnable == null) {
            scanRunnable = new BindWareConnectRunnable(this);
        }

        LogUtils.info(TAG, "reconnectBlue; scanIndex = " + scanIndex);
        // When the index has passed the end of the list, scanning stops and a rescan is posted 200
        // ms later.
        if (scanIndex >= scannedDevices.size()) {
            textTips.setText("重新扫描设备...");
            XlController.getInstance().stopScan();
            handler.postDelayed(scanRunnable, 200);
        } else {
            // Trace: the first and second calls for a device raise retryCount to 1 and 2 and retry
            // it. The third raises it to 3, which resets it to 0 and moves to the next device, or
            // rescans if none is left.
            retryCount++;
            LogUtils.info(TAG, "arrayListScans.get(scanIndex) = " + String.valueOf(scannedDevices.get(scanIndex)));
            if (retryCount > 2) {
                retryCount = 0;
                scanIndex++;
                if (scanIndex >= scannedDevices.size()) {
                    textTips.setText("重新扫描设备...");
                    XlController.getInstance().stopScan();
                    handler.postDelayed(scanRunnable, 200);
                } else {
                    textTips.setText("连接设备..." + scannedDevices.get(scanIndex).getName());
                    // The callback is registered again before each connect so connect results
                    // reach this activity.
                    registerBlueCallback();
                    connectDevice(scanIndex);
                }
            } else {
                textTips.setText("连接设备..." + scannedDevices.get(scanIndex).getName());
                registerBlueCallback();
                connectDevice(scanIndex);
            }
        }
    }

    /**
     * The first call creates and adds the callback. Later calls remove the same instance and add
     * it again, so only this one object is ever handed to the controller.
     */
    final void registerBlueCallback() {
        if (bluetoothCallback == null) {
            bluetoothCallback = new BindWareBluetoothCallback(this);
            XlController.getInstance().addListener(bluetoothCallback);
        } else {
            XlController.getInstance().removeListener(bluetoothCallback);
            XlController.getInstance().addListener(bluetoothCallback);
        }
    }
}
