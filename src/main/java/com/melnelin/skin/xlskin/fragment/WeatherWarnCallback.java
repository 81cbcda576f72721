package com.melnelin.skin.xlskin.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.a.a.b.e;

import okhttp3.h;

/**
 * Handler for the weather warning request, the last step of a refresh.
 */
class WeatherWarnCallback extends e {
    final BluetoothFragment fragment;

    WeatherWarnCallback(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int id) {
        super.a(id);
        // Sends the finish broadcast at most once per refresh, because the flag is cleared first.
        if (fragment.finishRequested) {
            fragment.finishRequested = false;
            Intent finishIntent = new Intent();
            finishIntent.setAction("com.refresh.bluefragment.action.finish");
            fragment.getContext().sendBroadcast(finishIntent);
        }
    }

    @Override
    public void a(String response, int id) {
        LogUtils.log(fragment.logTag, "getWeatherWarn; response = " + response);
        // The response is applied without a code check.
        fragment.applyWeatherWarning(response);
    }

    @Override
    public void a(h call, Exception e, int id) {
        LogUtils.log(fragment.logTag, "getWeatherWarn; onError = " + call.toString());
        // 加载离线温馨提示
        String offlineWeatherWarn = PreferenceHelper.getString("weatherwarn");
        if (!TextUtils.isEmpty(offlineWeatherWarn)) {
            fragment.applyWeatherWarning(offlineWeatherWarn);
        }
    }
}
