/*
 * Handles the brand-list response for SelectMakeupFragment. Both outcomes first hide the loading
 * dialog, and an error or an empty body shows a toast. A body containing RC00000 is parsed into
 * brands that replace fragment.brandList. Any other body is passed to parseMakeupResponse.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.R;

import java.util.List;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class BrandCallback extends StringCallback {
    final SelectMakeupFragment fragment;

    BrandCallback(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.loadingDialog.hide();
        fragment.showToast("网络请求错误，请检查你的网络");
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.loadingDialog.hide();
        if (response == null || response.isEmpty()) {
            fragment.showToast("无法获取数据");
            return;
        }
        if (!response.contains("RC00000")) {
            fragment.parseMakeupResponse(response);
        } else {
            com.melnelin.skin.xlskin.beans.MakeupBrandBean brandBean = fragment.parseBrandResponse(response);
            fragment.brandList.clear();
            // A synthetic brand entry with prefix "A" and the all-brands label is put once before
            // the groups' brands.
            com.melnelin.skin.xlskin.beans.MakeupBrandBean.ReturnInfoBean.Bean bean = new com.melnelin.skin.xlskin.beans.MakeupBrandBean.ReturnInfoBean.Bean();
            bean.setBrandName(fragment.getString(R.string.all_brand));
            bean.setPrefix("A");
            fragment.brandList.add(bean);
            // Brands from every returned group are appended in group order after the synthetic
            // entry. For example, groups of 3 and 2 brands give a list of 6.
            for (int j = 0; j < brandBean.getReturn_info().size(); j++) {
                List list = brandBean.getReturn_info().get(j).getBeans();
                fragment.brandList.addAll(list);
            }

            // The adapter is notified once, after the list has been fully rebuilt.
            fragment.brandAdapter.notifyDataSetChanged();
            return;
        }
    }
}
