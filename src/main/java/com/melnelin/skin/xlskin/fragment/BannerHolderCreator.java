/*
 * Supplies the banner with a new LocalImageHolderView each time createHolder is called; the stored
 * fragment is never read.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.widgets.clrclerefresh.LocalImageHolderView;

class BannerHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final SkinMeasureFragment fragment;

    BannerHolderCreator(SkinMeasureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public LocalImageHolderView createHolder() {
        return new LocalImageHolderView();
    }
}
