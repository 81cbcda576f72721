package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

class HistoryCareTrackCallback extends com.zhy.a.a.b.e {
  @Override
  public void a(okhttp3.h call, Exception e, int id) {
  }

  @Override
  public void a(String response, int id) {
    LogUtils.log(fragment.TAG4, "getCareTrackData; response = " + response);
    CareTrackBean trackBean = JsonUtils.fromJson(response, CareTrackBean.class);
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
