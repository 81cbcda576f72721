/*
 * Handles the care-track history response. Only a reply that parses and carries code "RC00000" is
 * cached under "caretrack" and passed to initCareTrackData. Errors do nothing.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class HistoryCareTrackCallback extends StringCallback {
  @Override
  public void onError(Call call, Exception e, int id) {
  }

  @Override
  public void onResponse(String response, int id) {
    LogUtils.log(fragment.TAG, "getCareTrackData; response = " + response);
    CareTrackBean trackBean = JsonUtils.fromJson(response, CareTrackBean.class);
    // This shares the "caretrack" key with HealthCareTrackCallback, so each successful reply
    // overwrites the other's cached copy.
    if (trackBean != null && trackBean.getCode().equals("RC00000")) {
      PreferenceHelper.putString("caretrack", response);
      fragment.initCareTrackData(response);
    }
  }

  final HistoryFragment fragment;

  HistoryCareTrackCallback(HistoryFragment target) {
    fragment = target;
  }
}
