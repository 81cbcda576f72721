/*
 * Handles the server reply after an avatar upload. On code RC00000, return_info is read as the new
 * avatar location and passed to the activity's downloadNetPhoto. Any other code or a missing
 * return_info is ignored without any message. Bad JSON only prints a stack trace, and a network
 * error is only logged.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 描述：修改用户头像的网络回调
 * <p>
 */
class UpdatePhotoCallback extends StringCallback {
    final UserInfoActivity activity;

    UpdatePhotoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.debug(activity.TAG, "updatePhoto; response = " + response);
        try {
            JSONObject result = new JSONObject(response);
            if (result != null && result.has("code")) {
                if (result.getString("code").equals("RC00000")) {
                    if (result.has("return_info")) {
                        activity.downloadNetPhoto(result.getString("return_info"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.debug(activity.TAG, "updatePhoto; onError, call.toString = "
                + call.toString() + ";   e:  " + e.toString());
    }
}
