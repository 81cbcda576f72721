/*
 * Passes the solar-term reply to the fragment's applySolarTerm.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

class SolarTermCallback extends StringCallback {

    final BluetoothFragment fragment;

    SolarTermCallback(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.logInfo(fragment.logTag, "getSolarterms; response = " + response);
        fragment.applySolarTerm(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        LogUtils.logInfo(fragment.logTag, "getSolarterms ; onError: " + call.toString());
        // On a request error, the string saved under the "solarterm" preference key is applied
        // instead, so the fragment still gets a value offline.
        String solarTerm = PreferenceHelper.getString("solarterm");
        fragment.applySolarTerm(solarTerm);
    }
}
