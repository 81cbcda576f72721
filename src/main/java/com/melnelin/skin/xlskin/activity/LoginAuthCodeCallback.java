/*
 * Handles the reply to a request for a login verification code. The return_info text is shown as a
 * toast only when the code field is RC00000 and a return_info field exists. Network errors and
 * other codes show nothing, and malformed JSON only prints a stack trace.
 */
package com.melnelin.skin.xlskin.activity;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class LoginAuthCodeCallback extends StringCallback {

    final LoginActivity activity;

    LoginAuthCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                if (jsonObject.has("code")) {
                    if ("RC00000".equals(jsonObject.getString("code"))) {
                        if (jsonObject.has("return_info")) {
                            String jsonData = jsonObject.getString("return_info");
                            activity.showToast(jsonData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
