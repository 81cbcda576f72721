/*
 * Receives the XlController events for BluetoothFragment and turns them into log lines, changes to
 * the fragment's views and fields, broadcasts, and starting or stopping the service. onStart marks
 * the session as running, starts BlueSendCommdService and posts RotatingAnimRunnable. onComplete
 * reverses this and, if running was set, posts ReconnectRunnable. onScanResult compares the
 * results with the device saved under "equip" and opens a reconnect dialog or a bind dialog; the
 * dialog buttons are the listener classes in this package. All state is shared through the
 * fragment reference, including running, resetPending, refreshTask, boundDevice and
 * app.deviceBattery.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.services.BlueSendCommdService;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no state of its own. The runnables and dialog listeners it creates reach the fragment
 * through its fragment field.
 */
class BluetoothEventCallback implements ControllerListener {

    final BluetoothFragment fragment;

    BluetoothEventCallback(BluetoothFragment bluetoothFragment) {
        this.fragment = bluetoothFragment;
    }

    @Override
    public void onNotTouched() {
    }

    /**
     * Only logs the water and oil percentages; nothing is stored on the fragment.
     */
    @Override
    public void onSensorPair(float waterContent, float oilContent) {
        String logTag = this.fragment.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("水分 : ");
        stringBuilder.append(waterContent);
        stringBuilder.append("%");
        stringBuilder.append("  油分 : ");
        stringBuilder.append(oilContent);
        stringBuilder.append("%");
        LogUtils.info(logTag, stringBuilder.toString());
    }

    /**
     * Stores the three readings on the fragment before refreshing the display. The display gets
     * uvRaw, but loadEnvironmentData gets the 0..15 index.
     */
    @Override
    public void onMeasurement(float temperature, int humidity, int uvHigh, int uvRaw) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("温度 : ");
        stringBuilder.append(temperature);
        stringBuilder.append(" 湿度 : ");
        stringBuilder.append(humidity);
        stringBuilder.append(" 紫外线 : ");
        stringBuilder.append(uvRaw);
        LogUtils.info(this.fragment.logTag, stringBuilder.toString());
        this.fragment.humidity = humidity;
        this.fragment.uvRaw = uvRaw;
        this.fragment.temperature = temperature;
        this.fragment.updateSensorDisplay(this.fragment.humidity, this.fragment.uvRaw, this.fragment.temperature);
        // Map the raw UV reading (0..4000) onto a 0..15 index
        int uv = uvRaw < 0 ? 0 : uvRaw > 4000 ? 15 : (int) Math.abs(15.0d - ((uvRaw - 4000.0d) * (uvRaw - 4000.0d) * 9.375e-07d));
        // Worked values for the index: uvRaw 0 gives 15 - 16,000,000*9.375e-07 = 0, 2000 gives 15
        // - 3.75 = 11.25, truncated to 11, and 4000 gives 15. Readings below 0 clamp to 0 and
        // readings above 4000 clamp to 15.
        this.fragment.loadEnvironmentData(String.valueOf(temperature), String.valueOf(humidity), String.valueOf(uv));
    }

    /**
     * The animation is chosen from app.deviceBattery before it is overwritten at the end, so the
     * choice follows the previous report. A value of 0 or anything above 15 selects the connect
     * animation, and 1..15 selects the low-power one. Example: a first report of 10% while
     * deviceBattery is still 0 plays the connect animation, and the next report plays the
     * low-power one.
     */
    @Override
    public void onStatus(int battery) {
        LogUtils.info(this.fragment.logTag, "下位机响应：电量 : " + battery + "%");
        if (this.fragment.app.deviceBattery == 0 || this.fragment.app.deviceBattery > 15) {
            // A frame list of 10 is only restarted. Any other size is stopped, cleared and reset,
            // then refilled by startConnectAnimation before it starts.
            if (this.fragment.mFaimageView.getDrawableListSize() == 10) {
                this.fragment.mFaimageView.startAnimation();
            } else {
                this.fragment.mFaimageView.stopAnimation();
                this.fragment.mFaimageView.clearAnimation();
                this.fragment.mFaimageView.reset();
                this.fragment.startConnectAnimation();
                this.fragment.mFaimageView.startAnimation();
            }
        } else if (this.fragment.mFaimageView.getDrawableListSize() == 2) {
            this.fragment.mFaimageView.startAnimation();
        } else {
            this.fragment.mFaimageView.stopAnimation();
            this.fragment.mFaimageView.clearAnimation();
            this.fragment.mFaimageView.reset();
            this.fragment.startLowPowerAnimation();
            this.fragment.mFaimageView.startAnimation();
        }
        this.fragment.app.deviceBattery = battery;
        // The battery level is broadcast under "elect" only while pendingFlag is set.
        if (this.fragment.pendingFlag) {
            Intent intent = new Intent();
            intent.putExtra("elect", battery);
            intent.setAction("com.send.electry.action");
            this.fragment.getActivity().sendBroadcast(intent);
        }

    }

    /**
     * Status 0 means failed, 2 started, 3 in progress with upgradeProcess as a percentage, and 1
     * done. Other codes are ignored, and no case does more than log.
     */
    @Override
    public void onProgress(int upgradeStatus, int upgradeProcess) {
        if (upgradeStatus == 0) {
            LogUtils.info(this.fragment.logTag, "设备升级失败");
        } else if (upgradeStatus == 2) {
            LogUtils.info(this.fragment.logTag, "设备开始升级");
        } else if (upgradeStatus == 3) {
            String logTag = this.fragment.logTag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("设备升级中，进度为：");
            stringBuilder.append(upgradeProcess);
            stringBuilder.append("%");
            LogUtils.info(logTag, stringBuilder.toString());
        } else if (upgradeStatus == 1) {
            LogUtils.info(this.fragment.logTag, "设备升级完成");
        }

    }

    @Override
    public void onTimedData(int bvision, int svision, byte[] timedTime, String time) {
        String logTag = this.fragment.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("versionMain : ");
        stringBuilder.append(bvision);
        stringBuilder.append(" versionSec : ");
        stringBuilder.append(svision);
        stringBuilder.append(" times : ");
        stringBuilder.append(Arrays.toString(timedTime));
        LogUtils.info(logTag, stringBuilder.toString());
        // Forwards the version numbers, the raw time bytes and the formatted time to receivers of
        // the version action.
        Intent versionIntent = new Intent();
        versionIntent.setAction("com.ware.version.action");
        versionIntent.putExtra("versionMain", bvision);
        versionIntent.putExtra("versionSec", svision);
        versionIntent.putExtra("times", timedTime);
        versionIntent.putExtra("dateTime", time);
        this.fragment.getActivity().sendBroadcast(versionIntent);
    }

    /**
     * Null or empty results are ignored. Otherwise the current connection is dropped, the results
     * are kept in pendingDevices and the saved device is reloaded before a dialog is chosen.
     */
    @Override
    public void onScanResult(ArrayList<ScannedDevice> scans) {
        if (scans != null && scans.size() > 0) {
            String logTag = this.fragment.logTag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("搜索到设备：scans.size() = ");
            stringBuilder.append(scans.size());
            stringBuilder.append("; ");
            stringBuilder.append(scans.get(0).toString());
            LogUtils.info(logTag, stringBuilder.toString());
            XlController.getInstance().disconnect();
            this.fragment.pendingDevices = scans;
            this.fragment.boundDevice = PreferenceHelper.getObject("equip", ScannedDevice.class);
            // The static instanceCount serves as the loop index and is reset to 0 for each result
            // list.
            BluetoothFragment.instanceCount = 0;

            int i;
            while (BluetoothFragment.instanceCount < this.fragment.pendingDevices.size()) {
                // When the saved device is among the results, a dialog naming it offers
                // UnbindDeviceClickListener and ReconnectDeviceClickListener as its two buttons.
                if (this.fragment.boundDevice != null && this.fragment.pendingDevices.contains(this.fragment.boundDevice)) {
                    i = 2;
                    this.fragment.showDialogWithButtons(i, "蓝牙连接提示", "上次连接的设备是: " + this.fragment.boundDevice.getName() +
                            "\n要继续连它吗？按确定继续连它", new UnbindDeviceClickListener(this), new ReconnectDeviceClickListener(this));
                } else if (BluetoothFragment.instanceCount == this.fragment.pendingDevices.size() - 1) {
                    // Reached only when the saved device is null or absent, and only at the last
                    // index, so the bind prompt appears once per list. With three results it fires
                    // when instanceCount is 2. Before the dialog opens, the level 1 icon is shown,
                    // the animations are hidden and blueListener is detached.
                    this.fragment.imgview.setImageLevel(1);
                    this.fragment.imgview.setVisibility(View.VISIBLE);
                    this.fragment.mFaimageView.stopAnimation();
                    this.fragment.mFaimageView.setVisibility(View.GONE);
                    this.fragment.mCircleTextImageView.setVisibility(View.GONE);
                    this.fragment.rotatingAnim.setVisibility(View.GONE);
                    XlController.getInstance().removeListener(this.fragment.blueListener);

                    i = 2;
                    this.fragment.showCustomDialog(i, "没有绑定设备", "请先绑定设备再继续使用", "不绑定", "去绑定", new DisconnectClickListener(this), new GoToBindClickListener(this));
                }

                BluetoothFragment.instanceCount++;
            }

        }
    }

    @Override
    public void onData(byte[] values) {
    }

    @Override
    public void onAcknowledged() {
        LogUtils.info(this.fragment.logTag, "下位机响应ACK验证成功。");
    }

    /**
     * Only code 0, system Bluetooth switched off, changes the view: it shows the level 1 icon and
     * hides the animations. Codes 1 to 7 are only logged, and any other code is ignored.
     */
    @Override
    public void onError(int code) {
        if (code == 1) {
            LogUtils.info(this.fragment.logTag, "ACK验证失败");
        } else if (code == 0) {
            LogUtils.info(this.fragment.logTag, "系统蓝牙关闭了");
            this.fragment.imgview.setVisibility(View.VISIBLE);
            this.fragment.imgview.setImageLevel(1);
            this.fragment.mFaimageView.setVisibility(View.GONE);
            this.fragment.mFaimageView.stopAnimation();
            this.fragment.rotatingAnim.setVisibility(View.GONE);
            this.fragment.mCircleTextImageView.setVisibility(View.GONE);
        } else if (code == 2) {
            LogUtils.info(this.fragment.logTag, "指令写入设备超时");
        } else if (code == 3) {
            LogUtils.info(this.fragment.logTag, "蓝牙未连接，不能发送指令");
        } else if (code == 4) {
            LogUtils.info(this.fragment.logTag, "蓝牙正在空中升级中，不能使用其他蓝牙功能");
        } else if (code == 5) {
            LogUtils.info(this.fragment.logTag, "蓝牙连接错误，当前已经连接上一个设备，不能再连接其他设备");
        } else if (code == 6) {
            LogUtils.info(this.fragment.logTag, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）");
        } else if (code == 7) {
            LogUtils.info(this.fragment.logTag, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        }

    }

    /**
     * On disconnect, the level 3 icon is shown, the loading animation is cancelled and the layout
     * slides back. BlueSendCommdService is stopped, all controller listeners are cleared and
     * scanning stops, so nothing from the old session keeps reporting.
     */
    @Override
    public void onComplete() {
        LogUtils.info(this.fragment.logTag, "设备已断开");
        this.fragment.imgview.setVisibility(View.VISIBLE);
        this.fragment.imgview.setImageLevel(3);
        this.fragment.mFaimageView.setVisibility(View.GONE);
        this.fragment.mFaimageView.stopAnimation();
        this.fragment.mCircleTextImageView.setVisibility(View.GONE);
        this.fragment.rotatingAnim.setVisibility(View.GONE);
        this.fragment.loadingAnim.cancel();
        this.fragment.slideLayoutRight();
        Intent intent = new Intent(this.fragment.getActivity(), BlueSendCommdService.class);
        this.fragment.getActivity().stopService(intent);
        XlController.getInstance().clearListeners();
        XlController.getInstance().stopScan();
        // running is set only by onStart, so a reconnect is scheduled only after a connection has
        // succeeded. The Handler posts to the looper of the calling thread.
        if (this.fragment.running) {
            (new Handler()).postDelayed(new ReconnectRunnable(this), 300L);
        }

    }

    @Override
    public void onStart() {
        LogUtils.info(this.fragment.logTag, "设备连接成功");
        this.fragment.running = true;
        // Cancelling an active timer sets resetPending, so after the next disconnect
        // ReconnectRunnable starts a new timer and reconnects.
        if (this.fragment.refreshTask != null) {
            this.fragment.refreshTask.cancel();
            this.fragment.resetPending = true;
        }

        this.fragment.mFaimageView.setVisibility(View.GONE);
        this.fragment.mFaimageView.stopAnimation();
        this.fragment.imgview.setImageLevel(2);
        this.fragment.imgview.setVisibility(View.VISIBLE);
        this.fragment.mCircleTextImageView.setVisibility(View.GONE);
        this.fragment.rotatingAnim.setVisibility(View.GONE);
        (new Handler()).postDelayed(new RotatingAnimRunnable(this), 300L);
        // onComplete stops the same service that is started here.
        XlController.getInstance().requestMode(3);
        Intent intent = new Intent(this.fragment.getActivity(), BlueSendCommdService.class);
        this.fragment.getActivity().startService(intent);
    }
}
