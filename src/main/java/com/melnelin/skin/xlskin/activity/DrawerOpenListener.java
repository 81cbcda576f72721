/*
 * When the sliding drawer opens, switches the activity's icon view to the downward arrow drawable;
 * nothing here resets it on close.
 */
package com.melnelin.skin.xlskin.activity;

import android.widget.SlidingDrawer;

import com.melnelin.skin.xlskin.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final SlidingDrawerTestActivity activity;

    DrawerOpenListener(SlidingDrawerTestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        activity.iconView.setImageResource(R.drawable.arrow_down);
    }
}
