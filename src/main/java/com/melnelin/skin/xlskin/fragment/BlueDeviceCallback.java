/*
 * Receives events from the shared XlController device controller for SkinMeasureFragment. Most
 * callbacks only log, and onStart and onNotTouched ask the device for configuration 4.
 * onSensorPair is the only callback that changes state. It puts a water/oil pair on both
 * dashboards, reports it to the fragment's callbackListener, and uploads it when the fragment is
 * on page index 0. It then removes the fragment's scanCallback from the controller and clears that
 * field.
 */
package com.melnelin.skin.xlskin.fragment;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.XlController;
import com.solmemex.xlbluesdk.control.ControllerListener;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

class BlueDeviceCallback implements ControllerListener {
    final SkinMeasureFragment fragment;

    BlueDeviceCallback(SkinMeasureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Only logs; no fragment state changes here.
        LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u5DF2\u65AD\u5F00");
    }

    @Override
    public void onNotTouched() {
        // Asks the device for configuration 4 while the probe is off the skin. onStart asks for the same value.
        XlController.getInstance().requestConfig(4);
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onAcknowledged() {
        LogUtils.debug(fragment.TAG, "\u4E0B\u4F4D\u673A\u54CD\u5E94ACK\u9A8C\u8BC1\u6210\u529F\u3002");
    }

    @Override
    public void onError(int errorCode) {
        // Each tested error code only writes its own log line and returns, and untested codes fall
        // through silently, so no error reaches the user from here.
        if (errorCode == 1) {
            LogUtils.debug(fragment.TAG, "ACK\u9A8C\u8BC1\u5931\u8D25");
            return;
        }
        if (errorCode == 0) {
            LogUtils.debug(fragment.TAG, "\u7CFB\u7EDF\u84DD\u7259\u5173\u95ED\u4E86");
            return;
        }
        if (errorCode == 2) {
            LogUtils.debug(fragment.TAG, "\u6307\u4EE4\u5199\u5165\u8BBE\u5907\u8D85\u65F6");
            return;
        }
        if (errorCode == 3) {
            LogUtils.debug(fragment.TAG, "\u84DD\u7259\u672A\u8FDE\u63A5\uFF0C\u4E0D\u80FD\u53D1\u9001\u6307\u4EE4");
            return;
        }
        if (errorCode == 4) {
            LogUtils.debug(fragment.TAG, "\u84DD\u7259\u6B63\u5728\u7A7A\u4E2D\u5347\u7EA7\u4E2D\uFF0C\u4E0D\u80FD\u4F7F\u7528\u5176\u4ED6\u84DD\u7259\u529F\u80FD");
            return;
        }
        if (errorCode == 5) {
            LogUtils.debug(fragment.TAG, "\u84DD\u7259\u8FDE\u63A5\u9519\u8BEF\uFF0C\u5F53\u524D\u5DF2\u7ECF\u8FDE\u63A5\u4E0A\u4E00\u4E2A\u8BBE\u5907\uFF0C\u80FD\u518D\u8FDE\u63A5\u5176\u4ED6\u8BBE\u5907");
            return;
        }
        if (errorCode == 6) {
            LogUtils.debug(fragment.TAG, "\u7528\u6237\u6CA1\u6709\u5141\u8BB8\u5B9A\u4F4D\u6743\u9650\uFF08android6.0\u7CFB\u7EDF\u7684\u624B\u673A\uFF0C\u9700\u8981\u5B9A\u4F4D\u6743\u9650\u624D\u53EF\u4EE5\u641C\u7D22\u5230\u8BBE\u5907\uFF09");
            return;
        }
        if (errorCode == 6) {
            LogUtils.debug(fragment.TAG, "\u6B63\u5728\u8FDE\u63A5\u8BBE\u5907\u4E2D\uFF0C\u4E0D\u80FD\u8FDE\u63A5\u5176\u4ED6\u8BBE\u5907\uFF08\u9632\u6B62\u8FDE\u63A5\u4E2D\u591A\u6B21\u8C03\u7528\u8FDE\u63A5\u7684\u65B9\u6CD5\uFF09");
            return;
        }
        else {
            return;
        }
    }

    @Override
    public void onMeasurement(float temperature, int humidity, int uvHigh, int uvRaw) {
        // uvRaw is not logged; only uvHigh appears in the message.
        LogUtils.debug(fragment.TAG, "\u6E29\u5EA6 : " + temperature + " \u6E7F\u5EA6 : " + humidity + " \u7D2B\u5916\u7EBF : " + uvHigh);
    }

    @Override
    public void onProgress(int state, int percent) {
        // States 0 to 3 each log a fixed message, only state 3 includes percent, and any other
        // state is ignored.
        if (state == 0) {
            LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u5347\u7EA7\u5931\u8D25");
            return;
        }
        if (state == 2) {
            LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u5F00\u59CB\u5347\u7EA7");
            return;
        }
        if (state == 3) {
            LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u5347\u7EA7\u4E2D\uFF0C\u8FDB\u5EA6\u4E3A\uFF1A" + percent + "%");
            return;
        }
        if (state == 1) {
            LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u5347\u7EA7\u5B8C\u6210");
            return;
        }
        else {
            return;
        }
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> devices) {
    }

    @Override
    public void onSensorPair(float water, float oil) {
        LogUtils.debug(fragment.TAG, "\u6C34\u5206 : " + water + "%  \u6CB9\u5206 : " + oil + "%");
        // The dashboards are updated before the page check, so they show the reading on every
        // page.
        fragment.dashboardWater.setRealTimeValue(water);
        fragment.dashboardOil.setRealTimeValue(oil);
        // On page 0 the pair is also uploaded; on any other page it is only reported. For example,
        // pageIndex 1 with water 42.5 and oil 18.0 calls onMeasureResult(3, 42.5, 18.0) and
        // uploads nothing.
        if (fragment.pageIndex == 0) {
            fragment.callbackListener.onMeasureResult(3, water, oil);
            fragment.uploadData(water, oil);
            // In both branches the fragment's scanCallback is detached from the controller and
            // then set to null after a single pair.
            XlController.getInstance().removeListener(fragment.scanCallback);
            fragment.scanCallback = null;
            return;
        }
        fragment.callbackListener.onMeasureResult(3, water, oil);
        XlController.getInstance().removeListener(fragment.scanCallback);
        fragment.scanCallback = null;
    }

    @Override
    public void onStart() {
        LogUtils.debug(fragment.TAG, "\u8BBE\u5907\u8FDE\u63A5\u6210\u529F");
        XlController.getInstance().requestConfig(4);
    }

    @Override
    public void onStatus(int battery) {
        LogUtils.debug(fragment.TAG, "\u4E0B\u4F4D\u673A\u54CD\u5E94\uFF1A\u7535\u91CF : " + battery + "%");
    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times, String datetime) {
        // Arrays.toString prints each byte of times as a signed decimal.
        LogUtils.debug(fragment.TAG, "versionMain : " + versionMain + " versionSec : " + versionSec + " times : " + Arrays.toString(times) + "; datetime = " + datetime);
    }
}
