/*
 * Handles the reply to a third-party login and routes the user based on the first return_info
 * entry. The loading dialog is hidden on every path. A network error shows a retry toast, and a
 * reply without RC00000 goes to the activity's handleLoginResponse.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.melnelin.skin.xlskin.beans.ThirdPtyLoginBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ThirdPartyLoginCallback extends StringCallback {
    final LoginActivity activity;
    final String thirdPtyId;

    ThirdPartyLoginCallback(LoginActivity activity, String thirdPtyId) {
        this.activity = activity;
        this.thirdPtyId = thirdPtyId;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        activity.showToast("登录失败，请重试");
    }

    @Override
    public void onResponse(String response, int id) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }


        // The substring pre-check sends failure replies to handleLoginResponse before any parsing
        // is tried.
        if (!response.contains("RC00000")) {
            activity.handleLoginResponse(response);
        } else {
            ThirdPtyLoginBean bean = JsonUtils.fromJson(response, ThirdPtyLoginBean.class);
            if ("RC00000".equals(bean.getCode())) {
                Intent intent = new Intent();
                // A mobile-binding flag of 0 opens BindPhoneActivity with the third-party id as an
                // extra. Otherwise, an isImproved of 0 opens the profile form, and any other value
                // opens the main screen and finishes this activity.
                if (bean.getReturn_info().get(0).getIsBandMobile().equals("0")) {
                    intent.putExtra("thirdPtyId", thirdPtyId);
                    intent.setClass(activity, BindPhoneActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (bean.getReturn_info().get(0).getIsImproved().equals("0")) {
                        intent.setClass(activity, InformationActivity.class);
                        activity.startActivity(intent);
                    } else {
                        intent.setClass(activity, Main2Activity.class);
                        activity.startActivity(intent);
                        activity.app.appManager.finish(activity);
                    }
                }
            }
        }
    }
}
