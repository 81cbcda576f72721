/*
 * Adjusts the main screen's look whenever the pager settles on a page, and ignores scroll progress
 * and scroll-state changes.
 */
package com.melnelin.skin.xlskin.activity;

import android.support.v4.view.ViewPager;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.statusbar.StatusBarUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Main2Activity activity;

    PageChangeListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 disables pull-to-refresh and sets both the status bar and the title bar to
        // color_F36C60. Page 1 enables refresh and applies the time-based theme. Any other page
        // changes nothing.
        switch (position) {
            case 0:
                activity.refreshLayout.setEnabled(false);
                StatusBarUtils.setColor(activity, activity.getResources().getColor(R.color.color_F36C60), 0);
                activity.titleBar.setBackgroundResource(R.color.color_F36C60);
                break;
            case 1:
                activity.refreshLayout.setEnabled(true);
                activity.updateThemeByTime();
                break;
            default:
                break;
        }
    }
}
