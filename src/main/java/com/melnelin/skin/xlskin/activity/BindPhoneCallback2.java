package com.melnelin.skin.xlskin.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes return_info on only when code is RC00000 and the field is present; otherwise it does
 * nothing.
 */
class BindPhoneCallback2 extends com.zhy.a.a.b.e {
    final BindPhoneActivity activity;

    BindPhoneCallback2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response, int id) {
        try {
            JSONObject jsObj = new JSONObject(response);
            if (jsObj != null && jsObj.has("code") && "RC00000".equals(jsObj.getString("code"))
                    && jsObj.has("return_info")) {
                this.activity.handleReturnInfo(jsObj.getString("return_info"));
            }
        } catch (JSONException helper) {
            helper.printStackTrace();
        }
    }

    @Override
    public void a(okhttp3.h call, Exception exception, int id) {
    }
}
