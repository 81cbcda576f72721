/*
 * Close listener for the sliding drawer whose callback does nothing, so closing leaves the
 * activity's views as they are.
 */
package com.melnelin.skin.xlskin.activity;

import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final SlidingDrawerTestActivity activity;

    DrawerCloseListener(SlidingDrawerTestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {

    }
}
