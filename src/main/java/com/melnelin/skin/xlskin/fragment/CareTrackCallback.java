/*
 * Handles the server reply to the care-track request on the no-measurement hint screen. The
 * loading indicator is hidden on both success and error. A successful reply fills in the last test
 * date and the dashboard value from the first record; an error only logs the exception message.
 */
package com.melnelin.skin.xlskin.fragment;

import android.util.Log;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class CareTrackCallback extends StringCallback {

    private static final String RESULT_OK = "RC00000";

    final NoMeasureDataHintFragment fragment;

    CareTrackCallback(NoMeasureDataHintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        CareTrackBean careTrackBean = JsonUtils.fromJson(response, CareTrackBean.class);
        // The checks run left to right, so a null bean, a code other than RESULT_OK, or a null or
        // empty return_info list leaves the screen untouched.
        if (careTrackBean != null && RESULT_OK.equals(careTrackBean.getCode())
                && careTrackBean.getReturn_info() != null && !careTrackBean.getReturn_info().isEmpty()) {
            CareTrackBean.ReturnInfoBean returnBean = careTrackBean.getReturn_info().get(0);
            // Only a flag of "1" updates the date label and dashboard. Any other value keeps
            // whatever they already show.
            if (returnBean.getIsTest().equals("1")) {
                fragment.mTextLastTime.setText(returnBean.getLstTestDate());
                float track = Float.valueOf(returnBean.getSkinValue());
                fragment.mDashboardView.setRealTimeValue(track);
            }
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        fragment.hideLoading();
        Log.e("NoMeasureData", e.getMessage());
    }
}
