/*
 * Handles the week data response for the measure result screen. The raw JSON is shown only when
 * the body parses as a WeekDataBean and its code equals RC00000. Nothing is cached, and a bad
 * body, another code or a transport error all show the timeout toast.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.WeekDataBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class WeekDataCallback extends StringCallback {

    final SkinMeasureResultActivity activity;

    WeekDataCallback(SkinMeasureResultActivity activity){
        this.activity = activity;
    }


    @Override
    public void onResponse (String response, int id){
        LogUtils.log(activity.TAG, "getWeekDate; response = " + response);
        WeekDataBean weekDataBean = JsonUtils.fromJson(response, WeekDataBean.class);
        if (weekDataBean != null && weekDataBean.getCode().equals("RC00000")){
            activity.showWeekData(response);
        }else {
            activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
    }
}
