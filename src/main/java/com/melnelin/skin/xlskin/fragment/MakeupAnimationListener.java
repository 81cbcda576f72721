/*
 * Refreshes the sticky section headers of the makeup list when its adapter reports a change.
 */
package com.melnelin.skin.xlskin.fragment;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class MakeupAnimationListener extends RecyclerView.AdapterDataObserver {

    final SelectMakeupFragment fragment;
    final StickyRecyclerHeadersDecoration listener;

    MakeupAnimationListener(SelectMakeupFragment fragment, StickyRecyclerHeadersDecoration listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onChanged() {
        // Only a whole-data onChanged reaches this method. Range notifications such as inserts use
        // the observer's default no-op methods.
        listener.invalidateHeaders();
    }
}
