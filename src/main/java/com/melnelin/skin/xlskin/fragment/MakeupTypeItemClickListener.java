/*
 * Applies a type chosen from the type popup. The checked mark moves to the clicked position and
 * the button shows that type's name. The popup then closes, and the makeup list reloads from page
 * 0 with freshly built search parameters.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.adapter.OnMakeupTypeSelectListener;

class MakeupTypeItemClickListener implements OnMakeupTypeSelectListener {
    final SelectMakeupFragment fragment;

    MakeupTypeItemClickListener(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTypeSelected(int position) {
        // -1 means no type was selected before.
        if (fragment.selectedTypeIndex != -1) {
            fragment.typeList.get(fragment.selectedTypeIndex).setChecked(false);
        }
        fragment.selectedTypeIndex = position;
        fragment.typeList.get(position).setChecked(true);
        fragment.typeAdapter.notifyDataSetChanged();
        String typeName = fragment.typeList.get(position).getMakeupType();
        fragment.mBtnType.setText(typeName);
        fragment.typePopup.dismiss();
        fragment.page = 0;
        fragment.params = fragment.buildSearchParams();
        fragment.loadMakeups(fragment.params);
    }
}
