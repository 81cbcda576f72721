/*
 * Shows the title bar's bluetooth icon only while pager index 1, the bluetooth fragment, is
 * selected; selecting index 0, for example, makes it invisible. Scroll callbacks do nothing.
 * bluetoothIcon must already be set by initTitleBar before any page change.
 */
package com.melnelin.skin.xlskin;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if(index != 1){
            activity.bluetoothIcon.setVisibility(View.INVISIBLE);
        }else{
            activity.bluetoothIcon.setVisibility(View.VISIBLE);
        }
    }
}
