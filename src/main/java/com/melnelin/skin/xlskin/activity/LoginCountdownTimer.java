/*
 * Counts down on the login screen's verification-code button. Each tick disables the button and
 * shows the seconds left, truncated, so 4,999 ms shows 4; finishing re-enables it with its
 * original label. Unlike the bind-phone timer, this one does not check the button for null.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.CountDownTimer;

class LoginCountdownTimer extends CountDownTimer {

    final LoginActivity activity;

    public LoginCountdownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loginButtonCodeverifi.setEnabled(true);
        activity.loginButtonCodeverifi.setText(R.string.login_codeverifi);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.loginButtonCodeverifi.setEnabled(false);
        activity.loginButtonCodeverifi.setText(activity.getString(R.string.register_again).replace("{count}", "" + millisUntilFinished / 1000));
    }
}
