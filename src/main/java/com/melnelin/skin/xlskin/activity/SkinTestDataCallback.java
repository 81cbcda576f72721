/*
 * Handles the skin test data response like the report detail callback, but caches the raw JSON
 * under the skinreport key. Success needs a parsed SkinMeasureResultBean with code RC00000. The
 * report is then shown before the day nursing request is sent.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinMeasureResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class SkinTestDataCallback extends StringCallback {

    final SkinMeasureResultActivity activity;
    SkinTestDataCallback(SkinMeasureResultActivity activity){
        this.activity = activity;
    }



    @Override
    public void onResponse (String response, int id){
        LogUtils.log(activity.TAG, "getSkinTestData, response = " + response);
        SkinMeasureResultBean testDataBean = JsonUtils.fromJson(response, SkinMeasureResultBean.class);
        // If parsing gives null, nothing is shown, cached or requested, and no toast appears.
        if (testDataBean != null){
            if (testDataBean.getCode().equals("RC00000")){
                PreferenceHelper.putString("skinreport",response);
                activity.showReport(response);
                activity.requestDayNursing();
            }else {
                activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
    }
}
