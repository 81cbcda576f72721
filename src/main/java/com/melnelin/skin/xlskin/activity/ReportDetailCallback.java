/*
 * Handles the newest skin report response. A body that parses as a SkinMeasureResultBean with code
 * RC00000 is cached under newskinreport and shown. Only then is the day nursing request sent, so
 * that request waits on a good report. Any other code or a transport error shows the timeout
 * toast.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinMeasureResultBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReportDetailCallback extends StringCallback {

    final SkinMeasureResultActivity activity;

    ReportDetailCallback(SkinMeasureResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response, int id) {
        LogUtils.log(activity.TAG,"getNewsListData; response = " + response);
        SkinMeasureResultBean bean = JsonUtils.fromJson(response,SkinMeasureResultBean.class);
        // A body that does not parse falls through with no toast, no cache write and no follow-up
        // request.
        if (bean != null){
            if (bean.getCode().equals("RC00000")){
                PreferenceHelper.putString("newskinreport",response);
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
