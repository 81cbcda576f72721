/*
 * Listener for the title bar's left button that opens or closes MainActivity's sliding menu;
 * slidingMenu must already be built when it fires.
 */
package com.melnelin.skin.xlskin;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MenuToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.toggle();
    }
}
