/*
 * Handles the server reply to a measurement upload. The loading dialog is hidden on every path. A
 * non-empty body without the success code goes to parseResult. With the code, the reply is read as
 * the final result when status is 5, and as a step acknowledgement otherwise.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.MeasurePostResponseBean;
import com.melnelin.skin.xlskin.beans.MeasureResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class MeasurePostCallback extends StringCallback {

    private static final String TAG = "MeasureStatusFragment";
    private static final String RESULT_OK = "RC00000";

    final MeasureStatusFragment fragment;

    MeasurePostCallback(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        if (response != null && !response.isEmpty()) {
            // This is a substring test on the whole body, so the code appearing anywhere selects
            // the success branch. That is why the parsed code is checked again below.
            if (!response.contains(RESULT_OK)) {
                fragment.parseResult(response);
            } else {
                // Status 5 is the value reached after the fifth sensor pair in
                // MeasureBluetoothCallback.
                if (fragment.status == 5) {
                    MeasureResultBean ds = JsonUtils.fromJson(response, MeasureResultBean.class);
                    if (RESULT_OK.equals(ds.getCode())) {
                        fragment.showResultPage(ds);
                    }
                } else {
                    MeasurePostResponseBean bean = JsonUtils.fromJson(response, MeasurePostResponseBean.class);
                    if (RESULT_OK.equals(bean.getCode())) {
                        // The returned start time is stored, then its extracted time is appended
                        // to progressTimes. Next the progress view moves to the current step, the
                        // test detail is requested and the status is refreshed, in that order.
                        fragment.startTime = bean.getReturn_info();
                        fragment.progressTimes.add(fragment.extractTime(fragment.startTime));
                        fragment.mMeasureProgressView.setCurrentStep(fragment.status);
                        fragment.requestTestDetail();
                        fragment.refreshStatus();
                    } else {
                        fragment.showToast("数据上传失败");
                    }
                }
            }
        } else {
            // A null or empty body only shows a toast.
            fragment.showToast("无法获取数据");
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        LogUtils.log(TAG, e.getMessage());
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        fragment.showToast("请求服务器数据错误");
    }
}
