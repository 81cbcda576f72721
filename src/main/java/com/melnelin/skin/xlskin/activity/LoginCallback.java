/*
 * Handles the reply to a phone-and-code login. The loading dialog is shown and the login button
 * disabled while the request runs, and onAfter undoes both. A successful reply is stored and its
 * token compared with the saved one. The user is then sent to the main screen or to the profile
 * form, depending on the isImproved flag of the first return_info entry.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.melnelin.skin.xlskin.beans.LoginUserBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

class LoginCallback extends StringCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        activity.loadingDialog.show(activity, 2, "正在登录...");
        activity.loginButton.setEnabled(false);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        activity.dismissDialog();
        activity.loadingDialog.hide();
        activity.loginButton.setEnabled(true);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast("登录失败，请再试一次");
    }

    @Override
    public void onResponse(String response, int id) {
        LogingBean logingBean = JsonUtils.fromJson(response, LogingBean.class);

        // A body that cannot be parsed gives a null bean and ends in the failure toast, as does
        // any code other than RC00000.
        if (logingBean != null && logingBean.getCode().equals("RC00000")) {
            List<LogingBean.ReturnInfoBean> returnInfo = logingBean.getReturn_info();
            PreferenceHelper.putObject("improvd", logingBean);
            PreferenceHelper.putObject("login_user", new LoginUserBean(activity.loginPhone.getText().toString(), activity.loginVerifi.getText().toString()));

            String localToken = PreferenceHelper.getString("token");
            String serverToken = logingBean.getReturn_info().get(0).getTokenId();

            // isfresh_userinfo records whether the token changed since the last saved login. Equal
            // tokens store false, any difference stores true, and the new token then overwrites
            // the saved one.
            if (serverToken.equals(localToken)) {
                PreferenceHelper.putBoolean("isfresh_userinfo", false);
            } else {
                PreferenceHelper.putBoolean("isfresh_userinfo", true);
            }

            PreferenceHelper.putString("token", logingBean.getReturn_info().get(0).getTokenId());
            LogUtils.log(LoginActivity.TAG, "token = " + logingBean.getReturn_info().get(0).getTokenId());
            // Only the main-screen branch finishes this activity. The profile form opens on top of
            // it, and InformationSubmitCallback later finishes LoginActivity itself.
            if (returnInfo.get(0).getIsImproved().equals("1")) {
                Intent intent = new Intent();
                intent.setClass(activity, Main2Activity.class);
                activity.startActivity(intent);//进主页
                activity.app.appManager.finish(activity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, InformationActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.showToast("登录失败，请再试一次");
        }
    }
}
