/*
 * Handles the HTTP call that saves the user's location. It shows a loading dialog before the
 * request and hides it afterward, and it toasts the server's return_info when there is one. It
 * offers a retry dialog with the same url, country, province and city when the request errors,
 * when the reply has no code, or when the code is not RC00000.
 */
package com.melnelin.skin.xlskin.activity;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Request;

class LocationUpdateCallback extends StringCallback {
    final SelectLocationActivity activity;
    final String url;
    final String country;
    final String province;
    final String city;

    /**
     * The request arguments are kept so that a retry resends exactly the values of the failed
     * call.
     */
    LocationUpdateCallback(SelectLocationActivity activity, String url, String country, String province, String city) {
        this.activity = activity;
        this.url = url;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onAfter(int id) {
        // OkHttpUtils calls onAfter after both success and error, so the loading dialog is hidden
        // in every outcome.
        super.onAfter(id);
        activity.loadingDialog.hide();
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject json = new JSONObject(response);
            // A reply without a code field counts as a failure and goes straight to the retry
            // dialog.
            if (json == null || !json.has("code")) {
                activity.showRetryDialog(url, country, province, city);
                return;
            }
            String code = json.getString("code");
            // Only RC00000 together with a return_info field counts as success; RC00000 without
            // return_info falls through to the retry path.
            if (code.equals("RC00000") && json.has("return_info")) {
                activity.showToast(json.getString("return_info"));
            } else {
                if (json.has("return_info")) {
                    activity.showToast(json.getString("return_info"));
                }
                activity.showRetryDialog(url, country, province, city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        activity.loadingDialog.show(activity, 2, "正在提交修改...");
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showRetryDialog(url, country, province, city);
    }
}
