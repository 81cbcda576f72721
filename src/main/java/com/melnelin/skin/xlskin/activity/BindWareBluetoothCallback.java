/*
 * Reacts to Bluetooth controller events while a device is being bound; measurement and data
 * callbacks are left empty. A scan result stops scanning, stores the device list on the activity
 * and starts a connection. A successful connection opens a two-button dialog whose listeners
 * either skip the device or start binding. Error code 0 ends the session, 2 reconnects or rescans,
 * and 5, 7 and 8 disconnect and post a retry task after 300 ms. A disconnect clears all controller
 * listeners and reconnects only while autoReconnect is set.
 */
package com.melnelin.skin.xlskin.activity;

import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;

class BindWareBluetoothCallback implements ControllerListener {
    final BindWareActivity activity;

    BindWareBluetoothCallback(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotTouched() {
    }

    @Override
    public void onSensorPair(float moisture, float oil) {
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int ultraviolet, int extra) {
    }

    @Override
    public void onStatus(int battery) {
    }

    @Override
    public void onProgress(int state, int progress) {
    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times, String datetime) {
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> devices) {
        // A null or empty list is ignored and scanning is not stopped, so only a non-empty result
        // moves the flow on.
        if (devices != null && devices.size() > 0) {
            this.activity.textTips.setText("扫描到" + devices.size() + "个设备");
            LogUtils.logInfo(this.activity.TAG, "搜索到的设备数量：; scans.size() = " + devices.size() + " ;搜索到设备: " + devices.get(0).toString());
            XlController.getInstance().stopScan();
            this.activity.scannedDevices = devices;
            // scanIndex is static, so it is shared with the rescan tasks and the retry listener,
            // which each advance it by one; it restarts at 0 for every new device list.
            BindWareActivity.scanIndex = 0;
            this.activity.connectDevice(BindWareActivity.scanIndex);
        }

    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onAcknowledged() {
    }

    @Override
    public void onError(int code) {
        // Codes 1, 3 and 6 fall through every branch and take no action here.
        if (code != 1) {
            if (code == 0) {
                this.activity.textTips.setText("系统蓝牙关闭");
                this.activity.autoReconnect = false;
                this.activity.dismissDialog();
                XlController.getInstance().disconnect();
                // Nulling bluetoothCallback lets BindWareResponseCallback skip its removeListener
                // step, since it checks this field for null.
                this.activity.bluetoothCallback = null;
            } else if (code == 2) {
                // With a known connected device a timeout reconnects to that same device; without
                // one it drops the link and scans again from scratch.
                if (this.activity.connectedDevice != null) {
                    this.activity.textTips.setText("超时,重连");
                    XlController.getInstance().disconnect();
                    XlController.getInstance().connectDevice(this.activity.connectedDevice);
                } else {
                    this.activity.textTips.setText("重新扫描...");
                    XlController.getInstance().disconnect();
                    XlController.getInstance().startScan();
                }
            } else if (code != 3) {
                if (code == 4) {
                    // Code 4 is only logged; the connection is neither dropped nor retried.
                    LogUtils.logInfo(this.activity.TAG, "设备正在升级中...");
                } else if (code == 5) {
                    LogUtils.logInfo(this.activity.TAG, "已经连上另一个设备");
                    XlController.getInstance().disconnect();
                    // The retry runs 300 ms later on the activity's handler instead of inline,
                    // after the disconnect has been issued.
                    this.activity.handler.postDelayed(new BindWareOtherDeviceRescanTask(this), 300L);
                } else if (code != 6) {
                    if (code == 7) {
                        LogUtils.logInfo(this.activity.TAG, "正在连接设备中，不能连其它设备");
                        XlController.getInstance().disconnect();
                        this.activity.handler.postDelayed(new BindWareBusyRescanTask(this), 300L);
                    } else if (code == 8) {
                        LogUtils.logInfo(this.activity.TAG, "特征项或者服务项为空，无法使能");
                        XlController.getInstance().disconnect();
                        this.activity.handler.postDelayed(new BindWareNoServiceRescanTask(this), 300L);
                    }
                }
            }
        }

    }

    @Override
    public void onComplete() {
        LogUtils.logDebug(this.activity.TAG, "设备已断开");
        // Every listener is removed, this one included; when autoReconnect is false nothing
        // further happens after the disconnect.
        XlController.getInstance().clearListeners();
        if (this.activity.autoReconnect) {
            this.activity.reconnectDevice();
        }

    }

    /**
     * The two listeners are passed in the same order as the two button labels that follow the
     * message text.
     */
    @Override
    public void onStart() {
        LogUtils.logDebug(this.activity.TAG, "设备连接成功");
        // Ask the user to confirm the device vibrated before binding it
        this.activity.showCustomDialog(2, "提示", "设备连接上会有振动和闪光,设备有振动吗？", "没有", "有振动",
                new BindWareRetryScanListener(this), new BindWareConnectedDialogListener(this));
    }
}
