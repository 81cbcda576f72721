/*
 * Supplies view pager pages from a list of ImageViews owned by the caller, one page per entry in
 * list order. Each view is attached to the container on instantiation and detached on destruction,
 * but it stays in the list so it can be shown again.
 */
package com.melnelin.skin.xlskin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images;
    public ImagePagerAdapter(List<ImageView>imgs){
        this.images = imgs;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = images.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough
        // to match a page to its view.
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
