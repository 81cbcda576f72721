/*
 * Same action as the confirm listener: dismiss the fragment's dialog, then open the binding
 * activity. Because `which` is ignored, it can be attached to any button.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

import com.melnelin.skin.xlskin.activity.BindWareActivity;

class BindWareOkListener implements DialogInterface.OnClickListener {
    final BluetoothFragment fragment;

    BindWareOkListener(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog();
        fragment.openActivity(BindWareActivity.class);
    }
}
