/*
 * Supplies a grid with one icon cell per entry of the activity's apps list, reading that list live
 * on every call instead of keeping its own copy. Each cell is an ImageView fixed at 50 by 50
 * pixels and scaled to fit. A recycled view passed back by the grid is reused. Each cell then gets
 * the icon the package manager loads for that entry's activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AppGridAdapter extends BaseAdapter {
    final SlidingDrawerTestActivity activity;

    public AppGridAdapter(SlidingDrawerTestActivity activity){
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the apps list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        if (convertView == null) {
            view = new ImageView(activity);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(50, 50));
        }
        else {
            view = (ImageView) convertView;
        }

        ResolveInfo info = activity.apps.get(position);
        Drawable icon = info.activityInfo.loadIcon(activity.getPackageManager());
        view.setImageDrawable(icon);

        return view;
    }
}
