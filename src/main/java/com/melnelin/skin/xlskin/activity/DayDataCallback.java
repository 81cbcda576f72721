/*
 * Handles the day data response for the measure result screen. The body counts as a success only
 * when it parses as a DayDataBean and its code equals RC00000. On success the raw JSON is cached
 * under the daydata preference key and then shown. A body that does not parse, any other code, or
 * a transport error all show the same timeout toast.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.DayDataBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class DayDataCallback extends StringCallback {

    final SkinMeasureResultActivity activity;

    DayDataCallback(SkinMeasureResultActivity activity){
        this.activity = activity;
    }


    @Override
    public void onResponse (String response, int id){
        LogUtils.log(activity.TAG, "getDayDate; response = " + response);
        DayDataBean dayDataBean = JsonUtils.fromJson(response, DayDataBean.class);
        if (dayDataBean != null && dayDataBean.getCode().equals("RC00000")){
            PreferenceHelper.putString("daydata",response);
            activity.showDayData(response);
        }else {
            activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast(activity.getResources().getString(R.string.net_timeout_error));
    }
}
