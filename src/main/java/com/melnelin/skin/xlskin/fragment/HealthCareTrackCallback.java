package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.CareTrackBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

class HealthCareTrackCallback extends com.zhy.a.a.b.e {
  @Override
  public void a(okhttp3.h call, Exception e, int id) {
  }

  @Override
  public void a(String response, int id) {
    LogUtils.log(HealthFragment.TAG3, "getDayDate; response = " + response);
    CareTrackBean careTrackBean = JsonUtils.fromJson(response, CareTrackBean.class);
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
