/*
 * Applies the weather warning reply, or the cached "weatherwarn" text on error; nothing here
 * checks the reply code or writes the cache. After either outcome it ends a refresh started by
 * BluetoothEventReceiver by clearing finishRequested and broadcasting the finish action.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class WeatherWarnCallback extends StringCallback {
    final BluetoothFragment fragment;

    WeatherWarnCallback(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The flag is cleared before broadcasting, so the finish action is sent once per refresh
        // request.
        if (fragment.finishRequested) {
            fragment.finishRequested = false;
            Intent finishIntent = new Intent();
            finishIntent.setAction("com.refresh.bluefragment.action.finish");
            fragment.getActivity().sendBroadcast(finishIntent);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(fragment.logTag, "getWeatherWarn; response = " + response);
        fragment.applyWeatherWarning(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.log(fragment.logTag, "getWeatherWarn; onError = " + call.toString());
        // 加载离线温馨提示
        String offlineWeatherWarn = PreferenceHelper.getString("weatherwarn");
        if (!TextUtils.isEmpty(offlineWeatherWarn)) {
            fragment.applyWeatherWarning(offlineWeatherWarn);
        }
    }
}
