/*
 * Runs a CountDownTimer as a chain of delayed messages: each one ticks with the remaining time,
 * subtracts the interval and posts the next, until remaining reaches zero or below and onFinish
 * fires.
 */
package com.melnelin.skin.xlskin.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the ticks of a {@link CountDownTimer}.
 */
class TimerHandler extends Handler {

    final CountDownTimer timer;

    TimerHandler(CountDownTimer timer){
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {

        synchronized (timer) {
            if (timer.remaining <= 0) {
                timer.cancel();
                timer.onFinish();
            } else {
                timer.onTick(timer.remaining);
                // For example, 2500 ms with a 1000 ms interval ticks at 2500, 1500 and 500, then
                // finishes at -500.
                timer.remaining = timer.remaining - timer.countDownInterval;
                sendMessageDelayed(obtainMessage(CountDownTimer.MSG), timer.countDownInterval);
            }
        }
    }
}
