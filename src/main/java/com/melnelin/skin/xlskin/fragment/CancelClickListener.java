/*
 * Dialog button handler that only closes the fragment's dialog through dismissDialog, without
 * uploading anything.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final SkinMeasureFragment fragment;

    CancelClickListener(SkinMeasureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.dismissDialog();
    }
}
