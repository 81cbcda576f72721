/*
 * Controller listener that turns each device event into a coloured line in the activity's log:
 * replies in red, upgrade progress in grey, errors in blue and connection events in black. It also
 * runs a scan-and-connect loop. The first non-empty scan result stops scanning and connects to the
 * first device after sorting. onComplete restarts scanning, so a new device is picked up each time
 * a connection completes.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

class BluetoothLogCallback implements ControllerListener {

    final MainActivity activity;

    BluetoothLogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotTouched() {
        activity.appendLog(Color.RED, "下位机响应：皮面未接触");
    }

    @Override
    public void onSensorPair(final float water, final float oil) {
        activity.appendLog(Color.RED, "下位机响应：水分 : " + water + "%  油分 : " + oil + "%");
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int uv, int uvTwoBytes) {
        activity.appendLog(Color.RED, "下位机响应：温度 : " + temperature + " 湿度 : " + humidity + " 紫外线 : " + uv
                + " 紫外线(twobytes) : " + uvTwoBytes);
    }

    @Override
    public void onStatus(int battery) {
        activity.appendLog(Color.RED, "下位机响应：电量 : " + battery + "%");
    }

    /**
     * Status codes are matched one by one: 0 is failure, 2 is start, 3 is in progress with the
     * percentage, and 1 is done. Any other value logs nothing.
     */
    @Override
    public void onProgress(int status, int progress) {
        if (status == 0) {
            activity.appendLog(Color.GRAY, "设备升级失败");
        } else if (status == 2) {
            activity.appendLog(Color.GRAY, "设备开始升级");
        } else if (status == 3) {
            activity.appendLog(Color.GRAY, "设备升级中，进度为：" + progress + "%");
        } else if (status == 1) {
            activity.appendLog(Color.GRAY, "设备升级完成");
        }
    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times, String dateime) {
        activity.appendLog(Color.RED, "下位机响应：versionMain : " + versionMain + " versionSec : " + versionSec
                + " times : " + Arrays.toString(times) + " dateime : " + dateime);
    }

    /**
     * Null or empty lists are ignored. Scanning is stopped before connecting. The logged device is
     * the first entry as received, while the connected one is the first after Collections.sort, so
     * ScannedDevice's natural ordering chooses the target.
     */
    @Override
    public void onScanResult(ArrayList<ScannedDevice> scanResults) {
        if (scanResults != null && scanResults.size() > 0) {
            activity.appendLog(Color.BLACK, "搜索到设备：" + scanResults.get(0).toString());
            XlController.getInstance().stopScan();
            activity.appendLog(Color.BLACK, "停止蓝牙搜索功能");
            Collections.sort(scanResults);
            XlController.getInstance().connectDevice(scanResults.get(0));
            activity.appendLog(Color.BLACK, "开始连接设备");
        }
    }

    @Override
    public void onData(final byte[] datas) {
        activity.appendLog(Color.RED, "下位机响应：" + Arrays.toString(datas));
    }

    @Override
    public void onAcknowledged() {
        activity.appendLog(Color.RED, "下位机响应ACK验证成功。");
    }

    /**
     * Error codes 0 to 8 each map to one blue message. Codes outside that range are not logged.
     */
    @Override
    public void onError(final int error) {
        if (error == 1) {
            activity.appendLog(Color.BLUE, "ACK验证失败。");
        } else if (error == 0) {
            activity.appendLog(Color.BLUE, "系统蓝牙关闭了。");
        } else if (error == 2) {
            activity.appendLog(Color.BLUE, "指令写入设备超时。");
        } else if (error == 3) {
            activity.appendLog(Color.BLUE, "蓝牙未连接，不能发送指令。");
        } else if (error == 4) {
            activity.appendLog(Color.BLUE, "蓝牙正在空中升级中，不能使用其他蓝牙功能。");
        } else if (error == 5) {
            activity.appendLog(Color.BLUE, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备。");
        } else if (error == 6) {
            activity.appendLog(Color.BLUE, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）。");
        } else if (error == 7) {
            activity.appendLog(Color.BLUE, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        } else if (error == 8) {
            activity.appendLog(Color.BLUE, "特征项或者服务项为空，无法使能");
        }
    }

    /**
     * Each completion restarts scanning, and onScanResult then connects to the next device found.
     */
    @Override
    public void onComplete() {
        activity.appendLog(Color.BLACK, "设备已断开");
        activity.appendLog(Color.BLACK, "继续搜索设备......");
        XlController.getInstance().startScan();
    }

    @Override
    public void onStart() {
        activity.appendLog(Color.BLACK, "设备连接成功");
    }
}
