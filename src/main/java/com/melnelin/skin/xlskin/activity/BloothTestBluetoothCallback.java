/*
 * Writes controller events to the Bluetooth test screen's log in colors: device replies red,
 * upgrade progress gray, connection steps black and errors blue. A scan result stops scanning and
 * connects the first device found. A disconnect starts a new scan, so the screen loops through
 * scan, connect and disconnect without further clicks.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;

import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Arrays;

class BloothTestBluetoothCallback implements ControllerListener {
    final BloothTestActivity activity;

    BloothTestBluetoothCallback(BloothTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotTouched() {
        this.activity.appendLog(Color.RED, "下位机响应：皮面未接触");
    }

    @Override
    public void onSensorPair(float moisture, float oil) {
        this.activity.appendLog(Color.RED, "下位机响应：水分 : " + moisture + "%  油分 : " + oil + "%");
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int ultraviolet, int extra) {
        // The extra argument is received but not written to the log.
        this.activity.appendLog(Color.RED, "下位机响应：温度 : " + temperature + " 湿度 : " + humidity + " 紫外线 : " + ultraviolet);
    }

    @Override
    public void onStatus(int battery) {
        this.activity.appendLog(Color.RED, "下位机响应：电量 : " + battery + "%");
    }

    @Override
    public void onProgress(int state, int progress) {
        // State 0 is failure, 2 is start, 3 is in progress with a percentage and 1 is done; any
        // other state logs nothing.
        if (state == 0) {
            this.activity.appendLog(Color.GRAY, "设备升级失败");
        } else if (state == 2) {
            this.activity.appendLog(Color.GRAY, "设备开始升级");
        } else if (state == 3) {
            this.activity.appendLog(Color.GRAY, "设备升级中，进度为：" + progress + "%");
        } else if (state == 1) {
            this.activity.appendLog(Color.GRAY, "设备升级完成");
        }

    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times, String datetime) {
        // Arrays.toString prints times as signed byte values, so bytes above 127 appear negative,
        // e.g. 200 shows as -56.
        this.activity.appendLog(Color.RED, "下位机响应：versionMain : " + versionMain + " versionSec : " + versionSec + " times : " + Arrays.toString(times) + " ; datetime = " + datetime);
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> devices) {
        // Only the first device is connected, even when several were found; an empty or null list
        // logs nothing.
        if (devices != null && devices.size() > 0) {
            this.activity.appendLog(Color.BLACK, "搜索到设备：" + devices.get(0).toString());
            XlController.getInstance().stopScan();
            this.activity.appendLog(Color.BLACK, "停止蓝牙搜索功能");
            XlController.getInstance().connectDevice(devices.get(0));
            this.activity.appendLog(Color.BLACK, "开始连接设备");
        }

    }

    @Override
    public void onData(byte[] data) {
        this.activity.appendLog(Color.RED, "下位机响应：" + Arrays.toString(data));
    }

    @Override
    public void onComplete() {
        this.activity.appendLog(Color.BLACK, "设备已断开");
        this.activity.appendLog(Color.BLACK, "继续搜索设备......");
        // Scanning restarts on every disconnect, so a later scan result connects the first device
        // again.
        XlController.getInstance().startScan();
    }

    @Override
    public void onStart() {
        this.activity.appendLog(Color.BLACK, "设备连接成功");
    }

    @Override
    public void onAcknowledged() {
        this.activity.appendLog(Color.RED, "下位机响应ACK验证成功。");
    }

    @Override
    public void onError(int code) {
        // Codes above 6, such as 7 and 8, which the bind screen handles, log nothing here.
        if (code == 1) {
            this.activity.appendLog(Color.BLUE, "ACK验证失败。");
        } else if (code == 0) {
            this.activity.appendLog(Color.BLUE, "系统蓝牙关闭了。");
        } else if (code == 2) {
            this.activity.appendLog(Color.BLUE, "指令写入设备超时。");
        } else if (code == 3) {
            this.activity.appendLog(Color.BLUE, "蓝牙未连接，不能发送指令。");
        } else if (code == 4) {
            this.activity.appendLog(Color.BLUE, "蓝牙正在空中升级中，不能使用其他蓝牙功能。");
        } else if (code == 5) {
            this.activity.appendLog(Color.BLUE, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备。");
        } else if (code == 6) {
            this.activity.appendLog(Color.BLUE, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）。");
        }

    }
}
