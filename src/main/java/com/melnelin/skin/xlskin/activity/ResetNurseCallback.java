/*
 * Handles the reply to the reset-nursing request and schedules a retry when it fails. A parsed
 * reply without code RC00000, or a network error, posts a runnable to reportLoadHandler after 2000
 * ms, and that runnable sends message 1 back to the same handler. A successful reply does nothing
 * more.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class ResetNurseCallback extends StringCallback {
    final CareTrackResultActivity activity;

    ResetNurseCallback(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(this.activity.tag, "resetNurse; response = " + response);
        try {
            JSONObject jsObj = new JSONObject(response);
            if (jsObj == null || !jsObj.has("code") || !jsObj.getString("code").equals("RC00000")) {
                this.activity.reportLoadHandler.postDelayed(new ResetNurseRetry(this), 2000L);
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed is only printed here and gets no retry.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        this.activity.reportLoadHandler.postDelayed(new ResetNurseErrorRetry(this), 2000L);
    }
}
