/*
 * Shows or hides the makeup screen's bottom bar as the watched visibility state changes.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class MakeupBottomVisibilityListener implements VisibilityWatcher.OnVisibilityChangedListener {

    final SelectMakeupFragment fragment;

    MakeupBottomVisibilityListener(SelectMakeupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isInit) {
        // Before the bottom bar is bound it is null, and the event is ignored. A true isInit hides
        // the bar and false shows it.
        if (fragment.mLinearBottom != null) {
            if (isInit) {
                fragment.mLinearBottom.setVisibility(View.GONE);
            } else {
                fragment.mLinearBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
