package com.melnelin.skin.xlskin.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hides the bottom bar while the grid moves and loads the next page as the end gets near.
 */
class MakeupScrollListener extends RecyclerView.OnScrollListener {

    final SelectMakeupFragment fragment;
    final GridLayoutManager layoutManager;

    MakeupScrollListener(SelectMakeupFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.mLinearBottom != null) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView
                    .SCROLL_STATE_SETTLING) {
                fragment.mLinearBottom.setVisibility(View.GONE);
            } else {
                fragment.mLinearBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.loadedCount = fragment.makeupAdapter.getItemCount();
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Loads once five or fewer items are left past the last visible one; the loading flag
        // stops repeat calls while one page is in flight.
        if (!fragment.loading && fragment.loadedCount <= (fragment.lastVisiblePosition + 5)) {
            fragment.loading = true;
            // With a page count of 0, or with all pages loaded, showNoMoreData() is called on the
            // adapter instead of fetching again.
            if (fragment.pageCount == 0 || fragment.page >= fragment.pageCount) {
                fragment.makeupAdapter.showNoMoreData();
            } else {
                fragment.loadMakeups(fragment.params);
            }
        }
    }

}
