/*
 * Handles the skin health reply on the measurement screen. It hides the loading dialog, sends
 * bodies without the success code to parseResult, and otherwise shows the first record's skin
 * value on the health dashboard. A network error only hides the dialog and shows a toast.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.SkinMeasureResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class SkinHealthCallback extends StringCallback {

    final MeasureStatusFragment fragment;

    SkinHealthCallback(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        // The loadingDialog is not null-checked here, so it must already exist when this callback
        // runs.
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        if (response != null && !response.isEmpty()) {
            if (!response.contains("RC00000")) {
                fragment.parseResult(response);
            } else {
                SkinMeasureResultBean ds = JsonUtils.fromJson(response, SkinMeasureResultBean.class);
                // Any failure while reading the value is swallowed, leaving the dashboard
                // unchanged. This covers a null bean, a null or empty return_info, or a
                // non-numeric skinValue.
                try {
                    float value = Float.valueOf(ds.getReturn_info().get(0).getSkinValue());
                    fragment.mDashboardHealth.setRealTimeValue(value);
                } catch (Exception e) {
                }
            }
        } else {
            fragment.showToast("无法获取数据");
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        fragment.showToast("请求服务器数据错误");
    }
}
