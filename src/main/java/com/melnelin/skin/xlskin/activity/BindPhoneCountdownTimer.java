/*
 * Drives the verification-code button on the bind-phone screen through a countdown. Each tick
 * disables the button and shows the whole seconds left, and the finish re-enables it and restores
 * its original label.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.CountDownTimer;

class BindPhoneCountdownTimer extends CountDownTimer {

    final BindPhoneActivity activity;

    public BindPhoneCountdownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.loginButtonCodeverifi != null) {
            activity.loginButtonCodeverifi.setEnabled(true);
            activity.loginButtonCodeverifi.setText(R.string.login_codeverifi);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks may still arrive after the view binding is cleared, so a null button is skipped,
        // as in onFinish.
        if (activity.loginButtonCodeverifi != null) {
            activity.loginButtonCodeverifi.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows 59, and that number replaces the
            // {count} placeholder in the string resource.
            activity.loginButtonCodeverifi.setText(activity.getString(R.string.register_again).replace("{count}", "" + millisUntilFinished / 1000));
        }
    }
}
