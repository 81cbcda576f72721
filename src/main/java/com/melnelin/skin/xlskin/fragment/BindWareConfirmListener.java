/*
 * Closes the fragment's open dialog and then opens the ware-binding activity, whichever button
 * index the dialog reports.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

import com.melnelin.skin.xlskin.activity.BindWareActivity;

class BindWareConfirmListener implements DialogInterface.OnClickListener {
    final BluetoothFragment fragment;

    BindWareConfirmListener(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到绑定页面
        fragment.dismissDialog();
        fragment.openActivity(BindWareActivity.class);
    }
}
