/*
 * Handles the day care-track response. Only a reply that parses and whose code equals "RC00000" is
 * cached under "caretrack" and passed to initDayData. Errors and other codes leave both untouched.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class HealthCareTrackCallback extends StringCallback {
  @Override
  public void onError(Call call, Exception e, int id) {
  }

  @Override
  public void onResponse(String response, int id) {
    LogUtils.log(HealthFragment.TAG, "getDayDate; response = " + response);
    CareTrackBean careTrackBean = JsonUtils.fromJson(response, CareTrackBean.class);
    // HistoryCareTrackCallback writes the same "caretrack" key, so whichever reply arrives last is
    // the cached one.
    if (careTrackBean != null && careTrackBean.getCode().equals("RC00000")) {
      PreferenceHelper.putString("caretrack", response);
      fragment.initDayData(response);
    }
  }

  final HealthFragment fragment;

  HealthCareTrackCallback(HealthFragment target) {
    fragment = target;
  }
}
