package com.melnelin.skin.xlskin.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SkinMeasureFragment fragment;

    BannerPageChangeListener(SkinMeasureFragment skinmeasurefragment) {
        super();
        fragment = skinmeasurefragment;
    }

    @Override
    public void onPageSelected(int i) {
        // Only page selections reach the fragment's listener. Scroll and state events are ignored.
        fragment.listener.onIndexChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
