package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

/**
 * Dismisses the fragment's dialog on any button press, without using the dialog argument or the
 * button index.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final BluetoothFragment fragment;

    DismissDialogListener(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog();
    }
}
