/*
 * Pager adapter that serves MainActivity's fragment list by index and reads the list afresh on
 * each call. The list must be filled before the adapter is set; position 0 is health and position
 * 1 is bluetooth.
 */
package com.melnelin.skin.xlskin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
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
