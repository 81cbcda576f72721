/*
 * Serves the main activity's pager pages straight from its fragments list, so each position and
 * the page count follow that list, which must be filled before the pager asks for pages.
 */
package com.melnelin.skin.xlskin.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final Main2Activity activity;

    MainPagerAdapter(Main2Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
