package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.AdapterView;

class PartItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPartFragment fragment;

    PartItemClickListener(SelectPartFragment selectpartfragment) {
        super();
        fragment = selectpartfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // selectedIndex is one-based, while updateSelection takes the zero-based position.
        fragment.selectedIndex = i + 1;
        fragment.updateSelection(i);
    }
}
