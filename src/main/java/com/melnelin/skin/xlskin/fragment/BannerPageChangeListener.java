/*
 * Forwards banner page selections to the fragment's listener as an index change; scroll progress
 * and scroll-state events are ignored.
 */
package com.melnelin.skin.xlskin.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SkinMeasureFragment fragment;

    BannerPageChangeListener(SkinMeasureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is passed on unchanged, and a null listener would throw here.
        fragment.listener.onIndexChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
