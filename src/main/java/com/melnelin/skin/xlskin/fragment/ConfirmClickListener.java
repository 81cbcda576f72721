/*
 * Dialog button handler that uploads the water and oil values captured at construction and then
 * dismisses the dialog.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final SkinMeasureFragment fragment;
    final float oil;
    final float water;

    /**
     * The parameters come in water-then-oil order, while the fields are declared oil first.
     */
    ConfirmClickListener(SkinMeasureFragment fragment, float water, float oil) {
        super();
        this.fragment = fragment;
        this.water = water;
        this.oil = oil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.uploadData(water, oil);
        fragment.dismissDialog();
    }
}
