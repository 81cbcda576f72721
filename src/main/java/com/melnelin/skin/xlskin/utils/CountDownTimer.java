package com.melnelin.skin.xlskin.utils;

import android.os.Handler;

/**
 * 倒计时计时器
 */
public abstract class CountDownTimer {
    /**
     * The interval in millis that the user receives callbacks
     * 计时的间隔时间
     */
    long countDownInterval;

    /**
     * The timer total time in milliseconds
     * 总时间
     */
    private long millisInFuture;

    /**
     * The remaining time in milliseconds
     * 剩余时间
     */
    long remaining;

    private Handler handler;

    /**
     * @param millisInFuture The number of millis in the future from the call to
     * {@link #start()} until the countdown is done and {@link #onFinish()}
     * is called.
     * @param countDownInterval The interval along the way to receive
     * {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {

        // The handler binds to the constructing thread's Looper, so the timer must be built on a
        // thread that has one.
        handler = new TimerHandler(this);

        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public void cancel() {
        // Removes only queued ticks; no onFinish is called.
        handler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        // A non-positive duration finishes at once, synchronously, with no onStart or onTick.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            // Clears a pending tick so restarting does not run two tick chains.
            cancel();

            onStart();

            remaining = millisInFuture;

            // The first tick is immediate and reports the full duration.
            handler.sendMessage(handler.obtainMessage(MSG));
        }
        return this;
    }


    /**
     * Callback fired on start
     */
    public void onStart() {
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    static final int MSG = 1;

}
