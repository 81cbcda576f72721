/*
 * Receives XlController Bluetooth SDK events for UpdataWareActivity; most of them are only logged,
 * while onProgress drives the firmware upgrade screen. It writes directly into the activity's
 * progressBar, butupdata and wareStatus fields. On failure it resets the bar and opens a dialog
 * whose retry button restarts the upgrade through UpdataWareRetryListener. On completion it
 * removes all SDK listeners, stops scanning and schedules RestartAppRunnable one second later.
 */
package com.melnelin.skin.xlskin.activity;

import android.os.Handler;
import android.view.View;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 描述：sdk回调实现类
 * <p>
 */
class SdkCallbackImpl implements ControllerListener {
    /**
     * The activity whose views and status fields these callbacks change; UpdataWareRetryListener
     * and RestartAppRunnable also reach it through this field.
     */
    final UpdataWareActivity activity;

    SdkCallbackImpl(UpdataWareActivity activity) {
        this.activity = activity;
    }

    public void onScanStart() {
    }

    @Override
    public void onNotTouched() {
    }

    @Override
    public void onComplete() {
        LogUtils.info(activity.tag, "设备已断开");
    }

    @Override
    public void onStart() {
        LogUtils.info(activity.tag, "设备连接成功");
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> array) {

    }

    @Override
    public void onAcknowledged() {
        LogUtils.info(activity.tag, "下位机响应ACK验证成功。");
    }

    public void onScanStop() {
    }

    /**
     * 收到通信协议数据</>
     *
     * @param data 通信协议数据
     */
    @Override
    public void onData(byte[] data) {
    }

    /**
     * 同步时间</>
     *
     * @param versionMain 主版本号
     * @param versionSec  次版本号
     * @param times       时间的原始数据
     * @param datetime    格式日期时间
     */
    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times, String datetime) {
        // The raw time bytes are logged as their numeric values through Arrays.toString, next to
        // the already formatted datetime string.
        LogUtils.info(activity.tag, "versionMain : " + versionMain + " versionSec : " + versionSec + " times : " + Arrays.toString(times) + "; datetime = " + datetime);
    }

    /**
     * 测量数据</>
     *
     * @param tem 温度</>
     * @param hum 湿度</>
     * @param uv  紫外线</>
     * @param el  未使用
     */
    @Override
    public void onMeasurement(float tem, int hum, int uv, int el) {
        // The el value is ignored and not logged.
        LogUtils.info(activity.tag, "温度 : " + tem + " 湿度 : " + hum + " 紫外线 : " + uv);
    }

    /**
     * 设备状态</>
     *
     * @param energy 设备电量</>
     */
    @Override
    public void onStatus(int energy) {
        LogUtils.info(activity.tag, "下位机响应：电量 : " + energy + "%");
    }

    /**
     * @param moisture 水分</>
     * @param fat      油分</>
     */
    @Override
    public void onSensorPair(float moisture, float fat) {
        LogUtils.info(activity.tag, "水分 : " + moisture + "%  " + "油分 : " + fat + "%");
    }

    /**
     * 设备升级过程回调</>
     *
     * @param state   0 = 失败；1 = 完成；2 = 开始；3 = 升级中</>
     * @param percent progress
     */
    @Override
    public void onProgress(int state, int percent) {
        // The state codes follow the javadoc: 0 failed, 2 started, 3 in progress, 1 finished; any
        // other value is ignored.
        if (state == 0) {//表示设备升级失败
            LogUtils.info(activity.tag, "设备升级失败");
            activity.progressBar.setProgress(0);
            activity.progressBar.setVisibility(View.GONE);
            activity.butupdata.setText("升级失败");
            activity.wareStatus = UpdataWareActivity.STATUS_FAIL;
            // The retry button adds this same callback back to XlController and restarts the
            // upgrade, but only if the firmware file still exists.
            activity.showDialogWithButtons(2, "提示", "升级失败，请再试一次", new UpdataWareDismissListener(this), new UpdataWareRetryListener(this));
        } else if (state == 2) {
            LogUtils.info(activity.tag, "设备开始升级");
            activity.wareStatus = UpdataWareActivity.STATUS_UPLOADING;
            activity.progressBar.setProgress(0);
        } else if (state == 3) {
            LogUtils.info(activity.tag, "设备升级中，进度为：" + percent + "%");
            // percent is passed to the bar unchanged; for example, 45 sets the progress to 45.
            activity.progressBar.setProgress(percent);
        } else if (state == 1) {
            LogUtils.info(activity.tag, "设备升级完成");
            activity.progressBar.setVisibility(View.GONE);
            activity.progressBar.setClickable(false);
            activity.butupdata.setText("升级完成");
            activity.wareStatus = UpdataWareActivity.STATUS_UPLOADED;
            activity.butupdata.setClickable(false);
            // Listeners are cleared before the scan is stopped, so no further SDK events reach
            // this activity during the one-second wait before the restart.
            XlController.getInstance().clearListeners();
            XlController.getInstance().stopScan();
            activity.showToast("即将进行重启应用...");
            // new Handler() binds to the calling thread's Looper, so this branch needs a thread
            // that has one. The 1000 ms delay gives the restart toast time to appear before the
            // process is killed.
            new Handler().postDelayed(new RestartAppRunnable(this), 1000);
        }
    }

    /**
     * @param type 错误信息类型
     */
    @Override
    public void onError(int type) {
        // Each recognised error type is only logged, the screen is not changed, and unknown types
        // are ignored.
        if (type == 1) {
            LogUtils.info(activity.tag, "ACK验证失败");
        } else if (type == 0) {
            LogUtils.info(activity.tag, "系统蓝牙关闭了");
        } else if (type == 2) {
            LogUtils.info(activity.tag, "指令写入设备超时");
        } else if (type == 3) {
            LogUtils.info(activity.tag, "蓝牙未连接，不能发送指令");
        } else if (type == 4) {
            LogUtils.info(activity.tag, "蓝牙正在空中升级中，不能使用其他蓝牙功能");
        } else if (type == 5) {
            LogUtils.info(activity.tag, "蓝牙连接错误，当前已经连接上一个设备，能再连接其他设备");
        } else if (type == 6) {
            LogUtils.info(activity.tag, "用户没有允许定位权限（android6.0系统的手机，需要定位权限才可以搜索到设备）");
        } else if (type == 6) {
            LogUtils.info(activity.tag, "正在连接设备中，不能连接其他设备（防止连接中多次调用连接的方法）");
        }
    }
}
