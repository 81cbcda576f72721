/*
 * Drives a one-second countdown on the measurement screen's next button.
 */
package com.melnelin.skin.xlskin.fragment;

import android.os.Handler;
import android.os.Message;

import com.melnelin.skin.xlskin.R;

class CountdownHandler extends Handler {

    final MeasureStatusFragment fragment;

    CountdownHandler(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a boxed Long; any other type throws ClassCastException here.
        long thisTime = (long) msg.obj;
        // If timerHandler delivers back to this handler, a start value of 3 shows
        // formatDuration(2), (1) and (0) one second apart. The next message then finds 0, restores
        // the "next" label and enables the button.
        if (thisTime > 0) {
            thisTime = thisTime - 1;
            Message message = new Message();
            message.obj = thisTime;
            // The message's what code is copied so every tick in the chain keeps the same
            // identifier.
            message.what = msg.what;
            fragment.mButtonNext.setText(fragment.formatDuration(thisTime));
            fragment.timerHandler.sendMessageDelayed(message, 1000);
        } else {
            fragment.mButtonNext.setText(fragment.getString(R.string.next));
            fragment.mButtonNext.setEnabled(true);
        }
    }
}
