package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

/**
 * Resends the stored water and oil values, then closes the dialog.
 */
class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final SkinMeasureFragment fragment;
    final float oil;
    final float water;

    ConfirmClickListener(SkinMeasureFragment skinmeasurefragment, float f, float f1) {
        super();
        fragment = skinmeasurefragment;
        water = f;
        oil = f1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.uploadData(water, oil);
        fragment.dismissDialog();
    }
}
