/*
 * Handles the server reply to the user-info request by parsing it into a UserInfoBean. When the
 * code is RC00000, the raw response is cached under the userinfo preference and passed to the
 * activity's parseUserInfo. A null bean, any other code or a network error each call
 * showSlowNetworkDialog instead.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.beans.UserInfoBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述：加载用户信息的网络回调
 * <p>
 */
class UserInfoFetchCallback extends StringCallback {
    final UserInfoActivity activity;

    UserInfoFetchCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.debug(activity.TAG, "getUserInfo(); response = " + response);
        UserInfoBean userInfoBean = JsonUtils.fromJson(response, UserInfoBean.class);
        if (userInfoBean != null) {
            if (userInfoBean.getCode().equals("RC00000")) {
                // The raw JSON string is cached rather than the bean, and the same string is what
                // parseUserInfo receives.
                PreferenceHelper.putString("userinfo", response);
                activity.parseUserInfo(response);
            } else {
                activity.showSlowNetworkDialog();
            }
        } else {
            activity.showSlowNetworkDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showSlowNetworkDialog();
    }
}
