package com.melnelin.skin.xlskin.fragment;

import android.support.v4.view.ed;

class BannerPageChangeListener implements ed {
    final SkinMeasureFragment fragment;

    BannerPageChangeListener(SkinMeasureFragment skinmeasurefragment) {
        super();
        fragment = skinmeasurefragment;
    }

    @Override
    public void a(int i) {
        // Only page selections reach the fragment's listener. Scroll and state events are ignored.
        fragment.listener.onIndexChanged(i);
    }

    @Override
    public void a(int i, float f, int j) {
    }

    @Override
    public void b(int i) {
    }
}
