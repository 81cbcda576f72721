/*
 * Dialog click handler for BluetoothFragment that closes the dialog, re-attaches the Bluetooth
 * listeners, and hides the image, circle text and rotating views. It then shows the frame
 * animation view and starts its animation. If a reset is pending and the controller singleton
 * exists, it also starts a BlueConnectTimer and asks the controller to connect to boundDevice.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.utils.LogUtils;

class BluetoothScanDialogListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.dismissDialog();
    fragment.initBlueListeners();
    fragment.imgview.setVisibility(View.GONE);
    fragment.mFaimageView.setVisibility(View.VISIBLE);
    fragment.mCircleTextImageView.setVisibility(View.GONE);
    fragment.rotatingAnim.setVisibility(View.GONE);
    LogUtils.log(fragment.logTag, "drawableListSize = " + fragment.mFaimageView.getDrawableListSize());
    // Exactly four drawables count as ready. Any other count, including zero, rebuilds them
    // through reset and startStateAnimation before the animation starts.
    if (fragment.mFaimageView.getDrawableListSize() == 4) {
      // 已经存在数据,则可以直接开始动画
      fragment.mFaimageView.startAnimation();
    } else {
      // 重新生成动画数据
      fragment.mFaimageView.stopAnimation();
      fragment.mFaimageView.clearAnimation();
      fragment.mFaimageView.reset();
      fragment.startStateAnimation();
      fragment.mFaimageView.startAnimation();
    }
    LogUtils.log(fragment.logTag, "blueScanSearch(); XlBlueToothController.getInstance() = " + XlController.getInstance());
    // resetPending is cleared before connecting, so a second click does not start a second timer.
    // With no controller instance the flag stays set for a later try.
    if (fragment.resetPending && XlController.getInstance() != null) {
      fragment.resetPending = false;
      fragment.refreshTask = new BlueConnectTimer(fragment, 60000L, 1000L);
      fragment.refreshTask.start();
      XlController.getInstance().connectDevice(fragment.boundDevice);
    }
  }

  final BluetoothFragment fragment;

  BluetoothScanDialogListener(BluetoothFragment target) {
    fragment = target;
  }
}
