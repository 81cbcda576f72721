/*
 * Handles the weather reply. A successful "RC00000" reply is cached under "weatherino" and
 * applied. On error, the last cached reply is applied instead. onAfter then starts the weather
 * warning request with the stored city and region.
 */
package com.melnelin.skin.xlskin.fragment;

import android.text.TextUtils;

import com.melnelin.skin.xlskin.beans.WeatherInfoBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Weather response handler; city and region are kept for the warning request that follows.
 */
class WeatherInfoCallback extends StringCallback {
    final BluetoothFragment fragment;
    final String city;
    final String region;

    WeatherInfoCallback(BluetoothFragment fragment, String city, String region) {
        this.fragment = fragment;
        this.city = city;
        this.region = region;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // 在获取完天气信息后再获取温馨信息
        fragment.loadWeatherWarning(city, region);
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(fragment.logTag, "weatherInfo = " + response);
        WeatherInfoBean weatherInfoBean = JsonUtils.fromJson(response, WeatherInfoBean.class);
        // A reply with another code is neither cached nor applied, and no cached copy is loaded in
        // its place.
        if (weatherInfoBean == null || !weatherInfoBean.getCode().equals("RC00000")) {
            return;
        }
        PreferenceHelper.putString("weatherino", response);
        fragment.applyWeatherInfo(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // 加载离线天气
        String offlineWeatherInfo = PreferenceHelper.getString("weatherino");
        // With no cached reply, the weather view is left unchanged.
        if (!TextUtils.isEmpty(offlineWeatherInfo)) {
            fragment.applyWeatherInfo(offlineWeatherInfo);
        }
    }
}
