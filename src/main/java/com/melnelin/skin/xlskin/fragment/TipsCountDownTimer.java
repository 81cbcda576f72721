/*
 * Hides layoutTips on the fragment when the countdown ends. Ticks do nothing, so the tips stay
 * visible for the whole millisInFuture given by the caller.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.melnelin.skin.xlskin.utils.CountDownTimer;

class TipsCountDownTimer extends CountDownTimer {

    final BluetoothFragment fragment;

    public TipsCountDownTimer(BluetoothFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.fragment.layoutTips.setVisibility(View.GONE);
    }
}
