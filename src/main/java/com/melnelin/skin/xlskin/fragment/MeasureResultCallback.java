/*
 * Handles the reply to a result request. The loading dialog is hidden first, bodies without the
 * success code go to parseResult, and empty bodies get a toast.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.MeasureResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class MeasureResultCallback extends StringCallback {

    final MeasureStatusFragment fragment;

    MeasureResultCallback(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        if (response != null && !response.isEmpty()) {
            if (!response.contains("RC00000")) {
                fragment.parseResult(response);
            } else {
                // Unlike MeasurePostCallback, the parsed code is not checked again. Any body
                // containing the success code is passed directly to showResultPage.
                MeasureResultBean ds = JsonUtils.fromJson(response, MeasureResultBean.class);
                fragment.showResultPage(ds);
            }
        } else {
            fragment.showToast("无法获取数据");
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        fragment.showToast("请求服务器数据错误");
    }
}
