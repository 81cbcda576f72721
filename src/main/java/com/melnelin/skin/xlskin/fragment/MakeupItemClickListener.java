/*
 * Keeps at most one makeup item checked. A click unchecks the previous selection, checks the
 * clicked item, refreshes the adapter and records that item as selectedMakeup.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.adapter.OnMakeupItemClickListener;

class MakeupItemClickListener implements OnMakeupItemClickListener {
    final SelectMakeupFragment fragment;

    MakeupItemClickListener(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        com.melnelin.skin.xlskin.beans.MakeupBean.ReturnInfoBean.DataBean databean = fragment.makeupList.get(position);
        // contains and indexOf use equals, so a null or stale selection that is not in makeupList
        // is not unchecked, and the first click only checks.
        if (fragment.makeupList.contains(fragment.selectedMakeup)) {
            int j = fragment.makeupList.indexOf(fragment.selectedMakeup);
            fragment.makeupList.get(j).setChecked(false);
        }
        databean.setChecked(true);
        fragment.makeupAdapter.notifyDataSetChanged();
        fragment.selectedMakeup = databean;
    }
}
