/*
 * Handles the reply to the user-info request. When the body parses and its code is RC00000, the
 * raw JSON is saved under the userinfo preference and passed to handleUserInfoResponse. Network
 * errors and any other reply are ignored, so the user info saved earlier stays in place.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.beans.UserInfoBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MainUserInfoSaveCallback extends StringCallback {
    final Main2Activity activity;

    MainUserInfoSaveCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(Main2Activity.TAG, "getUserInfo(); response = " + response);
        UserInfoBean userInfoBean = JsonUtils.fromJson(response, UserInfoBean.class);
        if (userInfoBean != null && userInfoBean.getCode().equals("RC00000")) {
            PreferenceHelper.putString("userinfo", response);
            activity.handleUserInfoResponse(response);
        }
    }
}
