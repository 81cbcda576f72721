package com.melnelin.skin.xlskin;

import android.view.View;

import com.melnelin.skin.xlskin.widgets.TitleBar;

/**
 * Title bar bluetooth icon; forwards taps to activity.actionHandler, and does nothing while it is
 * unset.
 */
class BluetoothActionListener extends TitleBar.ImageAction {
    final MainActivity activity;

    BluetoothActionListener(MainActivity activity, int drawableResId) {
        super(drawableResId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        if (activity.actionHandler != null) {
            activity.actionHandler.handleAction(view);
        }
    }
}
