/*
 * Dialog button handler that first dismisses the HealthFragment's dialog and then opens
 * BindWareActivity through the fragment's openActivity.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

import com.melnelin.skin.xlskin.activity.BindWareActivity;

class HealthBindWareListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.dismissDialog();
    fragment.openActivity(BindWareActivity.class);
  }

  final HealthFragment fragment;

  HealthBindWareListener(HealthFragment target) {
    fragment = target;
  }
}
