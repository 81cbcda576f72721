package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.GridLayoutManager;

// Header rows take the full span of the grid, all other items a single cell.
class MakeupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Header rows take the full span count; with 3 spans a header fills 3 cells, others 1.
     */
    final MakeupAdapter adapter;
    final GridLayoutManager layoutManager;

    MakeupSpanSizeLookup(MakeupAdapter adapter,GridLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }
    @Override
    public int getSpanSize(int i) {
        return adapter.isFooterPosition(i) ? layoutManager.getSpanCount() : 1;
    }
}
