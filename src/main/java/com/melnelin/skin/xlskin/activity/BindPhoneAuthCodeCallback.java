/*
 * Parses the string reply to a bind-phone request and passes its return_info text to the
 * activity's handleReturnInfo only when the code is RC00000 and return_info is present. Malformed
 * JSON is printed and dropped, and network errors are ignored, so in those cases the activity gets
 * no call.
 */
package com.melnelin.skin.xlskin.activity;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class BindPhoneAuthCodeCallback extends StringCallback {
    final BindPhoneActivity activity;

    BindPhoneAuthCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsObj = new JSONObject(response);
            if (jsObj != null && jsObj.has("code") && "RC00000".equals(jsObj.getString("code"))
                    && jsObj.has("return_info")) {
                this.activity.handleReturnInfo(jsObj.getString("return_info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }
}
