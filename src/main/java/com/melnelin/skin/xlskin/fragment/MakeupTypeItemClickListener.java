package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.adapter.OnMakeupTypeSelectListener;

/**
 * Keeps one checked type through selectedTypeIndex, where -1 means none, then reloads the makeup
 * list filtered by that type.
 */
class MakeupTypeItemClickListener implements OnMakeupTypeSelectListener {
    final SelectMakeupFragment fragment;

    MakeupTypeItemClickListener(SelectMakeupFragment selectmakeupfragment) {
        super();
        fragment = selectmakeupfragment;
    }

    @Override
    public void onTypeSelected(int i) {
        // The old index must still be valid in typeList, or the get fails.
        if (fragment.selectedTypeIndex != -1) {
            ((com.melnelin.skin.xlskin.beans.MakeupTypeBean.ReturnInfoBean.DataBean) fragment.typeList.get(fragment.selectedTypeIndex)).setChecked(false);
        }
        fragment.selectedTypeIndex = i;
        ((com.melnelin.skin.xlskin.beans.MakeupTypeBean.ReturnInfoBean.DataBean) fragment.typeList.get(i)).setChecked(true);
        fragment.typeAdapter.notifyDataSetChanged();
        String s = ((com.melnelin.skin.xlskin.beans.MakeupTypeBean.ReturnInfoBean.DataBean) fragment.typeList.get(i)).getMakeupType();
        fragment.mBtnType.setText(s);
        fragment.typePopup.dismiss();
        // Paging is reset before the params are rebuilt, so the new filter starts from the first
        // page.
        fragment.page = 0;
        fragment.params = fragment.buildSearchParams();
        fragment.loadMakeups(fragment.params);
    }
}
