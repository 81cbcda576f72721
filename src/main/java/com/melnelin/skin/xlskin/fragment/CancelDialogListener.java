package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

/**
 * Button handler whose only action is to dismiss the fragment's current dialog; the dialog and
 * index passed in are unused.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final BluetoothFragment fragment;

    CancelDialogListener(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog();
    }
}
