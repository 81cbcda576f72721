/*
 * Reports the outcome of uploading one water/oil reading from SkinMeasureFragment. The captured
 * values go to showSubmitFailDialog on a network error, on unparsable JSON, or when the code is
 * missing or not RC00000. A successful code and an empty body both show nothing.
 */
package com.melnelin.skin.xlskin.fragment;

import android.text.TextUtils;

import com.melnelin.skin.xlskin.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class SubmitSkinCallback extends StringCallback {
    final SkinMeasureFragment fragment;
    final float oil;
    final float water;

    SubmitSkinCallback(SkinMeasureFragment fragment, float water, float oil) {
        super();
        this.fragment = fragment;
        this.water = water;
        this.oil = oil;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        fragment.showSubmitFailDialog(water, oil);
    }

    @Override
    public void onResponse(String response, int id) {
        // careStep is only read here for logging.
        LogUtils.info(fragment.TAG, "submitSkinData; count = " + fragment.careStep);
        LogUtils.info(fragment.TAG, "submitSkinData, response = " + response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject != null) {
                    // has catches a missing code before getString would throw, so that case
                    // reaches the fail dialog without a printed stack trace.
                    if (!jsonobject.has("code") || !jsonobject.getString("code").equals("RC00000")) {
                        fragment.showSubmitFailDialog(water, oil);
                    }
                } else {
                    fragment.showSubmitFailDialog(water, oil);
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                fragment.showSubmitFailDialog(water, oil);
            }
        }
    }
}
