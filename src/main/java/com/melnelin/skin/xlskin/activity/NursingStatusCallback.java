/*
 * Callback for the care-status request. Before the request it shows the activity's loading dialog.
 * It passes the response text to handleCareStatusResponse, calls showCareStatusError on failure,
 * and hides the loading dialog in onAfter.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

class NursingStatusCallback extends StringCallback {
    final Main2Activity activity;

    NursingStatusCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The dialog shown in onBefore is hidden here rather than in onResponse or onError, so it
        // is closed whichever of those two ran.
        activity.loadingDialog.hide();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(Main2Activity.TAG, "getNursingStus; response = " + response);
        activity.handleCareStatusResponse(response);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        activity.loadingDialog.show(activity, 2);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.log(Main2Activity.TAG, "getNursingStus(); onError; " + call.toString());
        activity.showCareStatusError();
    }
}
