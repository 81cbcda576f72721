/*
 * Sends clicks on the UV view, as bound by BluetoothFragment_ViewBinding, to
 * BluetoothFragment.onClick. The debouncing base class calls doClick and ignores clicks repeated
 * in quick succession.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UvClickListener extends DebouncingOnClickListener {

    final BluetoothFragment_ViewBinding binding;

    final BluetoothFragment fragment;

    UvClickListener(BluetoothFragment_ViewBinding bluetoothFragment_ViewBinding, BluetoothFragment bluetoothFragment) {
        this.binding = bluetoothFragment_ViewBinding;
        this.fragment = bluetoothFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
