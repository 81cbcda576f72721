/*
 * Countdown for the verification-code button. While it runs, the button stays disabled and shows
 * the seconds left; when it ends, the button is re-enabled with its normal label.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.CountDownTimer;

class VerifyCodeCountDown extends CountDownTimer {
    final OtherInformationActivity activity;

    public VerifyCodeCountDown(OtherInformationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick keeps the button locked for the whole countdown, even if
        // something else enables it in between.
        activity.loginButtonCodeverifi.setEnabled(false);
        String str = activity.getString(R.string.register_again);
        // Whole seconds replace "{count}" by integer division; with 59,400 ms left, the text shows
        // 59.
        activity.loginButtonCodeverifi.setText(str.replace("{count}", millisUntilFinished / 1000 + ""));
    }

    @Override
    public void onFinish() {
        activity.loginButtonCodeverifi.setEnabled(true);
        activity.loginButtonCodeverifi.setText(R.string.login_codeverifi);
    }
}
