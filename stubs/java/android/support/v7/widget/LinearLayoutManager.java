/*
 * Replacement of support-v7's LinearLayoutManager (not served by any registry): a vertical list,
 * or rows of spans for GridLayoutManager.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private int[] mTops = new int[0];
    private int mLastVisible = -1;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return VERTICAL;
    }

    public boolean getReverseLayout() {
        return false;
    }

    public int findLastVisibleItemPosition() {
        return mLastVisible;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    @Override
    void layoutChildren(RecyclerView parent, int itemCount) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int spans = spanCount();
        int y = 0;
        int column = 0;
        int rowHeight = 0;
        Rect offsets = new Rect();
        mTops = new int[itemCount];
        mLastVisible = -1;
        for (int position = 0; position < itemCount; position++) {
            int span = Math.min(spans, spanSize(position));
            if (column + span > spans) {
                y += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            View view = parent.holderFor(position).itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            parent.getItemOffsets(view, offsets);
            int horizontal = offsets.left + offsets.right + lp.leftMargin + lp.rightMargin;
            int vertical = offsets.top + offsets.bottom + lp.topMargin + lp.bottomMargin;
            view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width * span / spans, View.MeasureSpec.EXACTLY), horizontal, lp.width),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), vertical, lp.height));
            int height = view.getMeasuredHeight() + vertical;
            int top = parent.getPaddingTop() + y - parent.mScrollY;
            mTops[position] = y;
            if (top < parent.getHeight() && top + height > 0) {
                parent.attach(view, lp);
                int left = parent.getPaddingLeft() + width * column / spans + offsets.left + lp.leftMargin;
                top += offsets.top + lp.topMargin;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                mLastVisible = position;
            }
            rowHeight = Math.max(rowHeight, height);
            column += span;
        }
        mContentHeight = y + rowHeight;
    }

    /**
     * Brings the item to the top of the list.
     */
    @Override
    public void scrollToPosition(int position) {
        if (mRecyclerView != null && position >= 0 && position < mTops.length) {
            mRecyclerView.scrollBy(0, mTops[position] - mRecyclerView.mScrollY);
        }
    }
}
