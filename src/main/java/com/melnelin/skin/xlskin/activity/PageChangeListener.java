package com.melnelin.skin.xlskin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.statusbar.StatusBarUtils;

/**
 * Switches refresh and theming when the pager page changes.
 */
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
        // Page 0 turns off pull to refresh and uses a fixed colour, and page 1 turns it on and
        // uses the time based theme.
        switch (position) {
            case 0:
                activity.refreshLayout.setEnabled(false);
                // The status bar and title bar are set to the same colour so they match.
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

class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartUpActivity activity;

    StartPageChangeListener(StartUpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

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
