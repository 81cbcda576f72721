/*
 * Handles a page of makeup search results for SelectMakeupFragment. The loading dialog is hidden
 * if it is showing, and then the body decides the outcome. An empty body gives a toast, a body
 * containing RC00000 is parsed as MakeupBean, and any other body goes to parseMakeupResponse.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class MakeupListCallback extends StringCallback {
    final SelectMakeupFragment fragment;

    MakeupListCallback(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        fragment.showToast("\u65e0\u6cd5\u83b7\u53d6\u6570\u636e");
    }

    @Override
    public void onResponse(String response, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.hide();
        }
        if (response == null || response.isEmpty()) {
            fragment.showToast("\u65e0\u6cd5\u83b7\u53d6\u6570\u636e");
        } else if (response.contains("RC00000")) {
            MakeupBean makeupBean = JsonUtils.fromJson(response, MakeupBean.class);
            // The parsed code is checked again because the substring test only shows that RC00000
            // appears somewhere in the body. Code RC00002 shows the system-error string, and other
            // codes show nothing.
            if (makeupBean != null && "RC00000".equals(makeupBean.getCode())) {
                // The record count arrives as a string in the first return_info entry, and a
                // non-numeric value throws NumberFormatException.
                int recordCount = Integer.valueOf(makeupBean.getReturn_info().get(0).getRecordCnt());
                // The empty view appears only for zero records on page 1. Zero records on any
                // other page hides it and still passes the count on.
                if (recordCount == 0 && fragment.page == 1) {
                    fragment.mTextEmpty.setVisibility(View.VISIBLE);
                } else {
                    fragment.mTextEmpty.setVisibility(View.GONE);
                    fragment.onMakeupsLoaded(recordCount, makeupBean.getReturn_info().get(0).getData());
                }
            } else if (makeupBean != null && "RC00002".equals(makeupBean.getCode())) {
                fragment.showToast(fragment.getString(R.string.system_error));
            }
        } else {
            fragment.parseMakeupResponse(response);
        }
    }
}
