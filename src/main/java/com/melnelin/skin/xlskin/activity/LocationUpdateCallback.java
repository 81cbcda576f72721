package com.melnelin.skin.xlskin.activity;

import org.json.JSONException;
import org.json.JSONObject;

class LocationUpdateCallback extends com.zhy.a.a.b.e {
    final SelectLocationActivity activity;
    final String url;
    final String country;
    final String province;
    final String city;

    LocationUpdateCallback(SelectLocationActivity activity, String url, String country, String province, String city) {
        this.activity = activity;
        this.url = url;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    @Override
    public void a(int id) {
        super.a(id);
        activity.loadingDialog.hide();
    }

    @Override
    public void a(String response, int id) {
        try {
            JSONObject json = new JSONObject(response);
            if (json == null || !json.has("code")) {
                activity.showRetryDialog(url, country, province, city);
                return;
            }
            String code = json.getString("code");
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
    public void a(okhttp3.au request, int id) {
        super.a(request, id);
        activity.loadingDialog.show(activity, 2, "正在提交修改...");
    }

    @Override
    public void a(okhttp3.h call, Exception e, int id) {
        activity.showRetryDialog(url, country, province, city);
    }
}
