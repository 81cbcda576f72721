/*
 * Dialog button handler whose only action is dismissing the HealthFragment's current dialog. It
 * sends nothing to the device.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;

class HealthDisconnectListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.dismissDialog();
  }

  final HealthFragment fragment;

  HealthDisconnectListener(HealthFragment target) {
    fragment = target;
  }
}
