/*
 * When the sliding menu opens, colours the status bar with color_F36C60 and a final argument of 0,
 * the same call PageChangeListener makes for page 0.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.statusbar.StatusBarUtils;
import com.melnelin.skin.xlskin.widgets.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenListener {
    final Main2Activity activity;

    MenuOpenListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        StatusBarUtils.setColor(activity, activity.getResources().getColor(R.color.color_F36C60), 0);
    }
}
