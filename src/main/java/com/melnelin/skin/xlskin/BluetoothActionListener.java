package com.melnelin.skin.xlskin;

import android.view.View;

import com.melnelin.skin.xlskin.widgets.TitleBar;

/**
 * Title bar bluetooth icon; forwards taps to activity.actionHandler, which must be non-null at
 * that time.
 */
class BluetoothActionListener extends TitleBar.ImageAction {
    final MainActivity activity;

    BluetoothActionListener(MainActivity activity, int drawableResId) {
        super(drawableResId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.actionHandler.handleAction(view);
    }
}
