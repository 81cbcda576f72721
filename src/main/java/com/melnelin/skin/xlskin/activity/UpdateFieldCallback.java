/*
 * Handles the server reply to a single user-info field update sent by postWithToken. It keeps url,
 * field and value so that exactly the same request can be offered again through showRetryDialog. A
 * loading dialog is shown in onBefore and hidden in onAfter around each request. Success means
 * code RC00000 with return_info present: the message is toasted and the profile is reloaded. Any
 * other reply, unparsable JSON or a network error opens the retry dialog.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 描述：修改用户信息的网络回调
 * <p>
 */
class UpdateFieldCallback extends StringCallback {
    final UserInfoActivity activity;
    final String url;
    final String field;
    final String value;

    UpdateFieldCallback(UserInfoActivity activity, String url, String field, String value) {
        this.activity = activity;
        this.url = url;
        this.field = field;
        this.value = value;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("code")) {
                // A reply with RC00000 but no return_info falls through to the else branch and is
                // treated as a failure that needs a retry.
                if (object.getString("code").equals("RC00000") && object.has("return_info")) {
                    activity.showToast(object.getString("return_info"));
                    activity.loadUserInfo();
                    // NicknameConfirmListener sets dialogFlag to true and BirthdaySetListener sets
                    // it to false; skin colour and gender edits leave it unchanged, so it keeps
                    // whichever value was set last.
                    if (activity.dialogFlag) {
                        PreferenceHelper.putString("nikName", value);
                        Intent updataNickName = new Intent();
                        updataNickName.setAction("com.updata.nikename.action");
                        activity.sendBroadcast(updataNickName);
                    }
                } else {
                    if (object.has("return_info")) {
                        activity.showToast(object.getString("return_info"));
                    }
                    activity.showRetryDialog(url, field, value);
                }
            } else {
                activity.showRetryDialog(url, field, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showRetryDialog(url, field, value);
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        // The super calls to the base StringCallback hooks are kept around the activity's own
        // loading-dialog calls.
        super.onBefore(request, id);
        activity.loadingDialog.show(activity, 2, "正在提交修改...");
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showRetryDialog(url, field, value);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        activity.loadingDialog.hide();
    }
}
