/*
 * Bounds how long the fragment waits for a device connection. Each tick only logs the remaining
 * time. When time runs out, it clears the fragment's refresh task reference and marks a reset as
 * pending. If the controller still reports no connection, it also switches the views to the idle
 * image.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.utils.CountDownTimer;
import com.melnelin.skin.xlskin.utils.LogUtils;

class BlueConnectTimer extends CountDownTimer {
    final BluetoothFragment fragment;

    public BlueConnectTimer(BluetoothFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    //计时过程
    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.log(fragment.logTag, "onTick; remin = " + millisUntilFinished);
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        LogUtils.log(fragment.logTag, "MyTimer; onFinish");
        fragment.refreshTask = null;
        fragment.resetPending = true;

        // A state below 1 is treated as not connected. When a connection exists, the views are
        // left as they are.
        if (XlController.getInstance().getConnectState() < 1) {
            fragment.mFaimageView.stopAnimation();
            fragment.mFaimageView.setVisibility(View.GONE);
            fragment.imgview.setImageLevel(1);
            fragment.imgview.setVisibility(View.VISIBLE);
            fragment.mCircleTextImageView.setVisibility(View.GONE);
            fragment.rotatingAnim.setVisibility(View.GONE);
        }
    }
}
