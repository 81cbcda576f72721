/*
 * Debounced click listener that passes the clicked view on to BluetoothFragment.onClick, which
 * picks the action by view. The binding reference is only stored.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityClickListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }

  final BluetoothFragment_ViewBinding binding;

  final BluetoothFragment fragment;

  CityClickListener(BluetoothFragment_ViewBinding binding,
      final BluetoothFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
}
