/*
 * Listens to Bluetooth controller events during a skin measurement. Only onSensorPair changes the
 * fragment: it shows moisture and sebum on two dashboards, advances fragment.status, then uploads
 * the point. MeasurePostCallback reads that status when the server answers. Every other event is
 * logged or ignored.
 */
package com.melnelin.skin.xlskin.fragment;

import android.util.Log;

import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

class MeasureBluetoothCallback implements ControllerListener {

    private static final String TAG = "MeasureStatusFragment";

    final MeasureStatusFragment fragment;

    MeasureBluetoothCallback(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotTouched() {
        Log.i(TAG, "skin not contact");
    }

    @Override
    public void onSensorPair(float moisture, float senbum) {
        // While either dashboard is unbound, the reading is dropped and status does not advance.
        if (fragment.mDashboardWater != null && fragment.mDashboardOil != null) {
            fragment.mDashboardWater.setRealTimeValue(moisture);
            fragment.mDashboardOil.setRealTimeValue(senbum);
            // Status is incremented before uploadPoint. When the reply arrives,
            // MeasurePostCallback treats status 5 as the final result and any other value as the
            // progress step.
            fragment.status++;
            fragment.uploadPoint(moisture, senbum);
        }
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int uvStrength, int uvVitaminD) {
    }

    @Override
    public void onStatus(int battery) {
    }

    @Override
    public void onProgress(int targetVersion, int progress) {
    }

    @Override
    public void onTimedData(int battery, int hardwareversion, byte[] softversion, String sn) {

    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> devices) {
    }

    /**
     * The raw bytes are only logged, formatted with Arrays.toString.
     */
    @Override
    public void onData(byte[] response) {
        LogUtils.log(TAG, "extra response >>>>>> " + Arrays.toString(response));
    }

    @Override
    public void onAcknowledged() {
        Log.i(TAG, "ack successed");
    }

    @Override
    public void onError(int errorCode) {
        // Every code is logged here first. Codes 0 to 7 also add a specific message, while other
        // codes get only this line.
        Log.i(TAG, "exception status >>>>> " + errorCode);
        // 异常
        if (errorCode == 1) {
            LogUtils.log(TAG, "ACK验证失败");
        } else if (errorCode == 0) {
            LogUtils.log(TAG, "系统蓝牙关闭了");
        } else if (errorCode == 2) {
            LogUtils.log(TAG, "指令写入设备超时");
        } else if (errorCode == 3) {
            LogUtils.log(TAG, "蓝牙未连接，不能发送指令");
        } else if (errorCode == 4) {
            LogUtils.log(TAG, "蓝牙正在空中升级中，不能使用其他蓝牙功能");
        } else if (errorCode == 5) {
            LogUtils.log(TAG, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备");
        } else if (errorCode == 6) {
            LogUtils.log(TAG, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）");
        } else if (errorCode == 7) {
            LogUtils.log(TAG, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        }
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "bluetooth disconnected");
    }

    @Override
    public void onStart() {
        Log.i(TAG, "bluetooth connected");
    }
}
