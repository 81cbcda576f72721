/*
 * Handles the care-track HTTP reply. A parsed body with code "RC00000" is cached under the
 * "caretrack" preference key and passed to the fragment for display; any other reply is dropped.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BluetoothCareTrackCallback extends StringCallback {
    final BluetoothFragment fragment;

    BluetoothCareTrackCallback(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(fragment.logTag, "getDayDate; response = " + response);
        CareTrackBean careTrackBean = JsonUtils.fromJson(response, CareTrackBean.class);
        // A null bean returns before getCode is called.
        if (careTrackBean == null || !careTrackBean.getCode().equals("RC00000")) {
            return;
        }
        PreferenceHelper.putString("caretrack", response);
        fragment.applyCareTrack(response);
    }

    /**
     * Errors are ignored here, and unlike the weather callbacks no cached copy is loaded.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
