/*
 * Callback for submitting the profile form. It shows a loading dialog while the request runs. On a
 * success code it marks the stored login record as improved, saves the form values as an
 * InformationBean, and opens Main2Activity. Both objects are stored through PreferenceHelper,
 * under the "improvd" and "information" keys.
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

class OtherInformationSubmitCallback extends StringCallback {
    final OtherInformationActivity activity;
    final LogingBean bean;

    OtherInformationSubmitCallback(OtherInformationActivity activity, LogingBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject obj = new JSONObject(response);
            // Only this code counts as success and goes on to the main screen.
            if (obj != null && obj.has("code") && obj.getString("code").equals("RC00000")) {
                InformationBean informationBean = new InformationBean();
                // Only the first return_info entry is changed and later read for the token, so the
                // login record must hold at least one entry.
                bean.getReturn_info().get(0).setIsImproved("1");
                PreferenceHelper.putObject("improvd", bean);
                // The birthday, sex and skin colour are read from the form's text views when the
                // response arrives, not when the request was sent.
                informationBean.setBirthday(activity.informationAge.getText().toString());
                // sensitiveType is the "0" or "1" string set by SensitiveToggleListener.
                informationBean.setIsSenstive(activity.sensitiveType);
                informationBean.setSex(activity.informationGender.getText().toString());
                informationBean.setSkinColor(activity.informationSkin.getText().toString());
                informationBean.setToken(bean.getReturn_info().get(0).getTokenId());
                PreferenceHelper.putObject("information", informationBean);
                Intent intent = new Intent();
                intent.setClass(activity, Main2Activity.class);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        // The loading dialog is shown with mode 2 and its own message text, and onAfter hides it.
        activity.loadingDialog.show(activity,2,"正在提交数据...");
    }

    @Override
    public void onAfter(int id) {
        activity.loadingDialog.hide();
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
