/*
 * Posted by onComplete 300 ms after a disconnect in a running session. It replaces the status icon
 * with the state animation. When resetPending is set and a saved device exists, it restarts the
 * refresh timer, re-registers the Bluetooth listeners and reconnects.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class ReconnectRunnable implements Runnable {

    final BluetoothEventCallback outer;

    ReconnectRunnable(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void run() {
        this.outer.fragment.imgview.setVisibility(View.GONE);
        this.outer.fragment.mFaimageView.setVisibility(View.VISIBLE);
        this.outer.fragment.mCircleTextImageView.setVisibility(View.GONE);
        this.outer.fragment.rotatingAnim.setVisibility(View.GONE);
        // A frame list of 4 is restarted as it is. Otherwise the view is stopped, cleared and
        // reset, and startStateAnimation rebuilds it.
        if (this.outer.fragment.mFaimageView.getDrawableListSize() == 4) {
            this.outer.fragment.mFaimageView.startAnimation();
        } else {
            this.outer.fragment.mFaimageView.stopAnimation();
            this.outer.fragment.mFaimageView.clearAnimation();
            this.outer.fragment.mFaimageView.reset();
            this.outer.fragment.startStateAnimation();
            this.outer.fragment.mFaimageView.startAnimation();
        }

        // resetPending is cleared first, so each cancelled timer leads to one reconnect. Listeners
        // are registered again because onComplete cleared all of them. The new BlueConnectTimer
        // runs 60000 ms with 1000 ms ticks.
        if (this.outer.fragment.resetPending && this.outer.fragment.boundDevice != null) {
            this.outer.fragment.resetPending = false;
            this.outer.fragment.refreshTask = new BlueConnectTimer(this.outer.fragment, 60000L, 1000L);
            this.outer.fragment.refreshTask.start();
            this.outer.fragment.initBlueListeners();
            XlController.getInstance().connectDevice(this.outer.fragment.boundDevice);
        }

    }
}
