/*
 * Listens to Bluetooth controller events for the other-parts measurement. Sensor pairs are
 * forwarded, tagged with the fragment's current level, to its resultListener. After connecting,
 * and whenever the probe reports no touch, the callback requests config 4 from the shared
 * XlController instance. Everything else is only logged under the fragment's tag.
 */
package com.melnelin.skin.xlskin.fragment;

import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

class OtherPartsBluetoothCallback implements ControllerListener {
    final OtherPartsFragment fragment;

    OtherPartsBluetoothCallback(OtherPartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotTouched() {
        // Config 4 is requested both when the probe is off the skin and on start, so it is sent again whichever event
        // comes.
        XlController.getInstance().requestConfig(4);
    }

    @Override
    public void onSensorPair(float moisture, float senbum) {
        LogUtils.log(fragment.tag, "水分 : " + moisture + "%  油分 : " + senbum + "%");
        // The resultListener must be set before readings arrive. The level is read at call time,
        // so a reading belongs to whatever level the fragment holds at that moment.
        fragment.resultListener.onMeasureValues(fragment.level, moisture, senbum);
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int uvStrength, int uvVitaminD) {
        LogUtils.log(fragment.tag, "温度 : " + temperature + " 湿度 : " + humidity + " 紫外线 : " + uvStrength);
    }

    @Override
    public void onStatus(int battery) {
        //返回机器硬件上传的功率信息
        LogUtils.log(fragment.tag, "下位机响应：电量 : " + battery + "%");
    }

    @Override
    public void onProgress(int targetVersion, int progress) {
        // Each of the values 0 to 3 logs its own upgrade message, and only value 3 includes the
        // progress percent. Any other value logs nothing.
        if (targetVersion == 0) {
            LogUtils.log(fragment.tag, "设备升级失败");
        } else if (targetVersion == 2) {
            LogUtils.log(fragment.tag, "设备开始升级");
        } else if (targetVersion == 3) {
            LogUtils.log(fragment.tag, "设备升级中，进度为：" + progress + "%");
        } else if (targetVersion == 1) {
            LogUtils.log(fragment.tag, "设备升级完成");
        }
    }

    @Override
    public void onTimedData(int battery, int hardwareversion, byte[] softversion, String sn) {
        // The software version bytes are printed with Arrays.toString, and the serial string is
        // appended as is.
        LogUtils.log(fragment.tag, "versionMain : " + battery +
                " versionSec : " + hardwareversion +
                " times : " + Arrays.toString(softversion) +
                "; datetime = " + sn);
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> devices) {
    }

    @Override
    public void onData(byte[] response) {
    }

    @Override
    public void onAcknowledged() {
        LogUtils.log(fragment.tag, "下位机响应ACK验证成功。");
    }

    @Override
    public void onError(int errorCode) {
        //异常
        if (errorCode == 1) {
            // Codes outside 0 to 7 log nothing here. MeasureBluetoothCallback, by contrast, logs
            // every code before its branches.
            LogUtils.log(fragment.tag, "ACK验证失败");
        } else if (errorCode == 0) {
            LogUtils.log(fragment.tag, "系统蓝牙关闭了");
        } else if (errorCode == 2) {
            LogUtils.log(fragment.tag, "指令写入设备超时");
        } else if (errorCode == 3) {
            LogUtils.log(fragment.tag, "蓝牙未连接，不能发送指令");
        } else if (errorCode == 4) {
            LogUtils.log(fragment.tag, "蓝牙正在空中升级中，不能使用其他蓝牙功能");
        } else if (errorCode == 5) {
            LogUtils.log(fragment.tag, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备");
        } else if (errorCode == 6) {
            LogUtils.log(fragment.tag, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）");
        } else if (errorCode == 7) {
            LogUtils.log(fragment.tag, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        }
    }

    @Override
    public void onComplete() {
        LogUtils.log(fragment.tag, "设备已断开");
    }

    @Override
    public void onStart() {
        LogUtils.log(fragment.tag, "设备连接成功");
        // Config 4 is requested right after the connect log, so a new connection gets it without
        // waiting for a not-touched event.
        XlController.getInstance().requestConfig(4);
    }
}
