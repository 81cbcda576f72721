/*
 * Handles the reply to the measurement-status query on the main screen. The loading dialog is
 * hidden first on every path. An empty body then shows a toast, and a body with no RC00000
 * anywhere goes to the activity's exception handler. A parsed reply with code RC00000 passes its
 * first return_info entry to handleMeasureStatus.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MeasureStatusBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class MainMeasureStatusCallback extends StringCallback {
    final Main2Activity activity;

    MainMeasureStatusCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        activity.showToast("网络请求错误，请检查你的网络");
    }

    @Override
    public void onResponse(String response, int id) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }

        if (response == null || response.isEmpty()) {
            activity.showToast("无法获取数据");
        } else {
            // The substring test is only a pre-check. A body that contains RC00000 but fails to
            // parse, or carries another code, still ends in the server-error toast.
            if (!response.contains("RC00000")) {
                activity.handleExceptionResponse(response);
            } else {
                MeasureStatusBean bean = JsonUtils.fromJson(response, MeasureStatusBean.class);

                if (bean != null && bean.getCode().equals("RC00000")) {
                    List<MeasureStatusBean.ReturnInfo> returnInfo = bean.getReturn_info();
                    // An empty return_info list with a success code is passed over silently.
                    if (!returnInfo.isEmpty()) {
                        activity.handleMeasureStatus(returnInfo.get(0));
                    }
                } else {
                    activity.showToast(activity.getString(R.string.server_error));
                }
            }
        }
    }
}
