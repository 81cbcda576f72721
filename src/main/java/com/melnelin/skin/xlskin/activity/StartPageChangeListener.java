/*
 * Keeps the start pager's indicator in step with the pages. While the user swipes, it slides the
 * selected point by setting its left margin; on the last page it hides the points and shows the
 * start button instead.
 */
package com.melnelin.skin.xlskin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartUpActivity activity;

    StartPageChangeListener(StartUpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * The margin is position*currentIndex plus currentIndex*percent rounded half up. With
     * currentIndex 40, position 1 and percent 0.5 it is 40 + (int)20.5 = 60.
     */
    @Override
    public void onPageScrolled(int position, float percent, int arg2) {
        //滑动的距离
        int len = position*activity.currentIndex + (int)(activity.currentIndex*percent + 0.5f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mPointSelected.getLayoutParams();
        params.leftMargin = len ;//这个距离当前leftmargin加上 滑动的距离
        activity.mPointSelected.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the last page (index size-1) swaps the points for the start button. Any other page
        // restores the points, so swiping back undoes the swap.
        if(position == activity.pageViews.size()-1)
        {
            activity.mPointContainer.setVisibility(View.GONE);
            activity.mBtnStart.setVisibility(View.VISIBLE);
            activity.mPointSelected.setVisibility(View.GONE);
        }
        else{
            activity.mPointContainer.setVisibility(View.VISIBLE);
            activity.mBtnStart.setVisibility(View.GONE);
            activity.mPointSelected.setVisibility(View.VISIBLE);
        }
    }
}
