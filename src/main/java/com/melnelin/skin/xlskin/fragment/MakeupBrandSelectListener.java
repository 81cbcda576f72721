/*
 * Applies a brand chosen in the popup to the makeup search and reloads from the first page.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.adapter.OnMakeupBrandSelectListener;
import com.melnelin.skin.xlskin.beans.MakeupBrandBean;

class MakeupBrandSelectListener implements OnMakeupBrandSelectListener {

    final SelectMakeupFragment fragment;

    MakeupBrandSelectListener(SelectMakeupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrandSelected(int position) {
        // The position indexes brandList, so the adapter's positions must match that list's order.
        MakeupBrandBean.ReturnInfoBean.Bean brand = fragment.brandList.get(position);
        String brandName = brand.getBrandName();
        fragment.mBtnBrand.setText(brandName);
        fragment.brandPopup.dismiss();
        // The page is reset to 0 before the params are rebuilt. The stored params are what
        // MakeupScrollListener later passes to loadMakeups for further pages.
        fragment.page = 0;
        fragment.params = fragment.buildSearchParams();
        fragment.loadMakeups(fragment.params);
    }
}
