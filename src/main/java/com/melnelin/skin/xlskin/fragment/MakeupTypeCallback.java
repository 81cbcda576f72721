/*
 * Handles the makeup-type list for SelectMakeupFragment. An error or an empty body shows a toast.
 * If the body contains RC00000 and its parsed code also equals RC00000, the first return_info
 * entry's data goes to showTypes. Other bodies go to parseMakeupResponse.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.beans.MakeupTypeBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class MakeupTypeCallback extends StringCallback {
    final SelectMakeupFragment fragment;

    MakeupTypeCallback(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.showToast("网络请求错误");
    }

    @Override
    public void onResponse(String response, int id) {
        if (response != null && !response.isEmpty()) {
            if (response.contains("RC00000")) {
                MakeupTypeBean typeBean = JsonUtils.fromJson(response, MakeupTypeBean.class);
                // If parsing yields null or a different code, nothing is shown and no toast
                // appears.
                if (typeBean != null && "RC00000".equals(typeBean.getCode())) {
                    fragment.showTypes(typeBean.getReturn_info().get(0).getData());
                }
            } else {
                fragment.parseMakeupResponse(response);
            }
        } else {
            fragment.showToast("无法获取数据");
        }
    }
}
