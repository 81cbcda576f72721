/*
 * Each time the sliding menu closes, the main activity reapplies its theme through
 * updateThemeByTime; nothing else happens on close.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.widgets.slidingmenu.lib.SlidingMenu;

class MainSlidingMenuCloseListener implements SlidingMenu.OnCloseListener {

    MainSlidingMenuCloseListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onClose() {
        activity.updateThemeByTime();
    }
}
