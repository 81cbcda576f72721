/*
 * Handles the reply to submitting the basic-profile form. The loading dialog is shown before the
 * request and hidden after it. A reply whose code is RC00000 marks the stored login bean as
 * improved, saves the form values as an InformationBean, and moves the user to Main2Activity,
 * finishing both this screen and the login screen. Network errors, other codes and malformed JSON
 * leave the user on the form.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.melnelin.skin.xlskin.beans.InformationBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Request;

class InformationSubmitCallback extends StringCallback {
    final InformationActivity activity;
    final LogingBean bean;

    InformationSubmitCallback(InformationActivity activity, LogingBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onBefore(Request request, int id) {
        activity.loadingDialog.show(activity, 2, "正在提交数据...");
    }

    @Override
    public void onAfter(int id) {
        activity.loadingDialog.hide();
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                if (jsonObject.has("code") && jsonObject.getString("code").equals("RC00000")) {
                    InformationBean informationBean = new InformationBean();
                    // The first return_info entry is assumed to exist; it is flagged as improved
                    // before the bean is written back under the improvd key.
                    bean.getReturn_info().get(0).setIsImproved("1");
                    PreferenceHelper.putObject("improvd", bean); // 已经保存过基本信息了
                    informationBean.setBirthday(activity.informationAge.getText().toString());
                    informationBean.setIsSenstive(activity.sensitiveType);
                    informationBean.setSex(activity.informationGender.getText().toString());
                    informationBean.setSkinColor(activity.informationSkin.getText().toString());
                    // The token comes from the login bean passed in, not from this response.
                    informationBean.setToken(bean.getReturn_info().get(0).getTokenId());
                    PreferenceHelper.putObject("information", informationBean);
                    Intent intent = new Intent();
                    intent.setClass(activity, Main2Activity.class);
                    activity.startActivity(intent);
                    // This screen and LoginActivity are finished through the app manager only
                    // after the main screen has been started.
                    activity.app.appManager.finish(activity);
                    activity.app.appManager.finishByClass(LoginActivity.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
