/*
 * Handles the HTTP reply for the nursing state on the care-track result screen. The reply is
 * logged and parsed into CareTrackResultBean. A bean with code RC00000 makes the activity show the
 * raw response and then reset nursing. A failed parse, any other code or a network error shows the
 * network error dialog.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.beans.CareTrackResultBean;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class NursingStateCallback extends StringCallback {
    final CareTrackResultActivity activity;

    NursingStateCallback(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        com.melnelin.skin.xlskin.utils.LogUtils.log(this.activity.tag, "getNursingState; response = " + response);
        CareTrackResultBean bean = com.melnelin.skin.xlskin.utils.JsonUtils.fromJson(response, CareTrackResultBean.class);
        if (bean != null && bean.getCode().equals("RC00000")) {
            this.activity.showResult(response);
            this.activity.resetNursing();
        } else {
            this.activity.showNetworkErrorDialog();
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        this.activity.showNetworkErrorDialog();
    }
}
