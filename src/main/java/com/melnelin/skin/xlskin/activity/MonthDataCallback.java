/*
 * Handles the month data response for the measure result screen. The raw JSON is shown only when
 * the body parses as a MonthDataBean and its code equals RC00000. Unlike the day data callback it
 * caches nothing. A bad body, another code or a transport error all show the timeout toast.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MonthDataBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MonthDataCallback extends StringCallback {

    final SkinMeasureResultActivity activity;

    MonthDataCallback(SkinMeasureResultActivity activity){
        this.activity = activity;
    }


    @Override
    public void onResponse (String response, int id){
        LogUtils.log(activity.TAG, "getMonthDate; response = " + response);
        MonthDataBean bean = JsonUtils.fromJson(response, MonthDataBean.class);
        if (bean != null && bean.getCode().equals("RC00000")){
            activity.showMonthData(response);
        }else {
            activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
    }
}
