/*
 * Posted by onStart 300 ms after connecting. It hides the status icon, shows the circle text and
 * the rotating view, spins the rotating view and slides the layout left.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.melnelin.skin.xlskin.R;

class RotatingAnimRunnable implements Runnable {

    final BluetoothEventCallback outer;

    RotatingAnimRunnable(BluetoothEventCallback bluetoothEventCallback) {
        this.outer = bluetoothEventCallback;
    }

    @Override
    public void run() {
        this.outer.fragment.imgview.setVisibility(View.GONE);
        this.outer.fragment.mCircleTextImageView.setVisibility(View.VISIBLE);
        this.outer.fragment.rotatingAnim.setVisibility(View.VISIBLE);
        // The animation is loaded from R.anim.skinvalue_anim once and kept in loadingAnim, which
        // onComplete cancels on disconnect.
        if (this.outer.fragment.loadingAnim == null) {
            this.outer.fragment.loadingAnim = AnimationUtils.loadAnimation(this.outer.fragment.getActivity(), R.anim.skinvalue_anim);
        }

        this.outer.fragment.rotatingAnim.startAnimation(this.outer.fragment.loadingAnim);
        this.outer.fragment.slideLayoutLeft();
    }
}
