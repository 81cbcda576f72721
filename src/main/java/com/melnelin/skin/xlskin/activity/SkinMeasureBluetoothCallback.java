/*
 * Receives events from the XlController Bluetooth device SDK during a skin measurement and drives
 * a four-step sequence of readings. A scan result connects the first device found. A connection
 * marks the activity as measuring and requests a reading, and each moisture and oil pair is stored
 * for the current step before the next reading is requested. After the fourth step the readings go
 * to SkinMeasureListActivity, and on disconnect measuring is cleared and scanning restarts; the
 * remaining events are only logged.
 */
package com.melnelin.skin.xlskin.activity;

import android.os.Bundle;

import com.solmemex.xlbluesdk.control.ControllerListener;
import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

class SkinMeasureBluetoothCallback implements ControllerListener {
    final SkinMeasureActivity activity;

    SkinMeasureBluetoothCallback(SkinMeasureActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs device firmware upgrade progress. As the messages say, type 0 is failure, 1
     * completion, 2 start and 3 progress, with value as the percentage.
     */
    @Override
    public void onProgress(int type, int value) {
        if (type == 0) {
            LogUtils.debug(activity.TAG, "设备升级失败");
        } else if (type == 2) {
            LogUtils.debug(activity.TAG, "设备开始升级");
        } else if (type == 3) {
            LogUtils.debug(activity.TAG, "设备升级中，进度为：" + value + "%");
        } else if (type == 1) {
            LogUtils.debug(activity.TAG, "设备升级完成");
        }
    }

    @Override
    public void onNotTouched() {
        // Sends requestConfig(4) again, the same request made after each stored reading, so a
        // reading without skin contact simply asks for another.
        XlController.getInstance().requestConfig(4);
    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] time, String deviceTime) {
        LogUtils.debug(activity.TAG, "versionMain : " + versionMain + " versionSec : " + versionSec + " times : " + Arrays.toString(time) + "; datetime = " + deviceTime);
    }

    @Override
    public void onData(byte[] bytes) {

    }

    @Override
    public void onError(int errorCode) {
        // Errors are only logged: codes 0x00 to 0x07 each get a message, and any other code is
        // ignored.
        if (errorCode == 0x01) {
            LogUtils.debug(activity.TAG, "ACK验证失败");
        } else if (errorCode == 0x00) {
            LogUtils.debug(activity.TAG, "系统蓝牙关闭了");
        } else if (errorCode == 0x02) {
            LogUtils.debug(activity.TAG, "指令写入设备超时");
        } else if (errorCode == 0x03) {
            LogUtils.debug(activity.TAG, "蓝牙未连接，不能发送指令");
        } else if (errorCode == 0x04) {
            LogUtils.debug(activity.TAG, "蓝牙正在空中升级中，不能使用其他蓝牙功能");
        } else if (errorCode == 0x05) {
            LogUtils.debug(activity.TAG, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备");
        } else if (errorCode == 0x06) {
            LogUtils.debug(activity.TAG, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）");
        } else if (errorCode == 0x07) {
            LogUtils.debug(activity.TAG, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        }
    }

    @Override
    public void onComplete() {
        LogUtils.debug(activity.TAG, "设备已断开");
        // The flag is cleared before the 500 ms pause. The pause runs on whichever thread the SDK
        // calls back on, and scanning then restarts so the device can be found again.
        activity.measuring = false;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        XlController.getInstance().startScan();
    }

    @Override
    public void onSensorPair(float humidityContent, float oilContent) {
        LogUtils.debug(activity.TAG, "水分 : " + humidityContent + "%  油分 : " + oilContent + "%");
        // measureIndex is the step: 0 forehead, 1 left cheek, 2 right cheek, 3 nose and 4 a
        // repeated nose reading. Each case fixes the icon, label and final int given to
        // SkinMeasureBean.
        switch (activity.measureIndex) {
            case 0:
                // When currentBean is set and a bean already exists at this index,
                // saveMeasureResult overwrites that entry and the step does not advance. Otherwise
                // a new bean is appended, progress is reported, the index is incremented and the
                // next reading is requested.
                if (activity.currentBean != null && activity.measureBeans.size() > activity.measureIndex) {
                    activity.saveMeasureResult(activity.measureIndex, humidityContent, oilContent);
                } else {
                    activity.measureBeans.add(new SkinMeasureBean(R.drawable.icon_etou, humidityContent, oilContent, "额部", 1));
                    // onProgress gets the number of the step just finished twice; step 0 reports
                    // (1, 1) and step 2 reports (3, 3).
                    activity.callback.onProgress(1, 1);
                    activity.measureIndex++;
                    XlController.getInstance().requestConfig(4);
                }
                break;
            case 1:
                if (activity.currentBean != null && activity.measureBeans.size() > activity.measureIndex) {
                    activity.saveMeasureResult(activity.measureIndex, humidityContent, oilContent);
                } else {
                    activity.measureBeans.add(new SkinMeasureBean(R.drawable.icon_faceleft, humidityContent, oilContent, "左脸", 2));
                    activity.callback.onProgress(2, 2);
                    activity.measureIndex++;
                    XlController.getInstance().requestConfig(4);
                }
                break;
            case 2:
                if (activity.currentBean != null && activity.measureBeans.size() > activity.measureIndex) {
                    activity.saveMeasureResult(activity.measureIndex, humidityContent, oilContent);
                } else {
                    activity.measureBeans.add(new SkinMeasureBean(R.drawable.icon_faceright, humidityContent, oilContent, "右脸", 6));
                    activity.callback.onProgress(3, 3);
                    activity.measureIndex++;
                    XlController.getInstance().requestConfig(4);
                }
                break;
            case 3:
                if (activity.currentBean != null && activity.measureBeans.size() > activity.measureIndex) {
                    activity.saveMeasureResult(activity.measureIndex, humidityContent, oilContent);
                    // A redone nose reading reports (3, 4), while a first nose reading reports (4,
                    // 4) below.
                    activity.callback.onProgress(3, 4);
                } else {
                    activity.callback.onProgress(4, 4);
                    activity.measureBeans.add(new SkinMeasureBean(R.drawable.icon_nose, humidityContent, oilContent, "鼻部", 5));
                    activity.measureIndex++;
                    // After the fourth new reading, all beans go into a Bundle under the key array
                    // and the list screen opens with request code 18. measureIndex is left at 4,
                    // and no further reading is requested here.
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("array", activity.measureBeans);
                    activity.openActivityForResult(SkinMeasureListActivity.class, 18, bundle);
                }
                break;
            case 4:
                // At step 4 the new reading replaces the nose entry: index 3 is removed and a new
                // nose bean is appended. The new bean lands back at index 3 only when the list
                // held exactly four beans, and remove(3) needs at least four.
                activity.callback.onProgress(4, 4);
                activity.measureBeans.remove(3);
                activity.measureBeans.add(new SkinMeasureBean(R.drawable.icon_nose, humidityContent, oilContent, "鼻部", 5));
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("array", activity.measureBeans);
                activity.openActivityForResult(SkinMeasureListActivity.class, 18, bundle);
                break;
        }
    }

    @Override
    public void onStart() {
        LogUtils.debug(activity.TAG, "设备连接成功");
        // measuring is set and the first reading is requested as soon as the connection is up.
        activity.measuring = true;
        XlController.getInstance().requestConfig(4);
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> arrayList) {
        // Only the first device in a non-empty result is connected; a null or empty list is
        // ignored until the next result arrives.
        if(arrayList != null && arrayList.size() > 0) {
            LogUtils.info(activity.TAG, "搜索到设备：" + arrayList.get(0).toString());
            XlController.getInstance().connectDevice(arrayList.get(0));
        }
    }

    @Override
    public void onStatus(int power) {
        LogUtils.debug(activity.TAG, "下位机响应：电量 : " + power + "%");
    }

    @Override
    public void onAcknowledged() {
        LogUtils.debug(activity.TAG, "下位机响应ACK验证成功。");
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int ultravioletRays, int power) {
        // Temperature, humidity and UV readings are logged only and do not enter the measurement
        // list.
        LogUtils.debug(activity.TAG, "温度 : " + temperature + " 湿度 : " + humidity + " 紫外线 : " + ultravioletRays);
    }
}
