/*
 * Records a clicked part on SelectPartFragment. selectedIndex is stored one-based while
 * updateSelection gets the zero-based position, so the first row stores 1 and passes 0.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.AdapterView;

class PartItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPartFragment fragment;

    PartItemClickListener(SelectPartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedIndex = position + 1;
        fragment.updateSelection(position);
    }
}
