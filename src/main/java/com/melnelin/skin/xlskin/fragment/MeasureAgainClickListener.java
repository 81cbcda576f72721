/*
 * Debounced click listener that forwards the clicked view to HealthFragment.onClick, which chooses
 * the action. The binding reference is only held.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeasureAgainClickListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }

  final HealthFragment_ViewBinding binding;

  final HealthFragment fragment;

  MeasureAgainClickListener(HealthFragment_ViewBinding binding,
      final HealthFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
}
