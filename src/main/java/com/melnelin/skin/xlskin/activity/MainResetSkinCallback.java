/*
 * Handles the reply to the skin-reset request. A JSON body whose code is RC00000 toggles the
 * sliding menu, while a network error or any other code calls showResetFailed. A body that is not
 * JSON only prints a stack trace, so no failure message is shown for it.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class MainResetSkinCallback extends StringCallback {
    final Main2Activity activity;

    MainResetSkinCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showResetFailed();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(Main2Activity.TAG, "getUserInfo(); response = " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null && jsonObject.has("code") && jsonObject.getString("code").equals("RC00000")) {
                activity.slidingMenu.toggle();
            } else {
                activity.showResetFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
