/*
 * Acts when the start screen's animation ends. Below API 18 (Android 4.3) it shows a confirm
 * dialog whose button exits the app through ExitDialogListener. Otherwise it opens the login
 * screen and then finishes the start activity. Start and repeat events are ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.os.Build;
import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener{
    final StartAppActivity activity;

    FadeEndListener(StartAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            activity.showConfirmDialog(2, "提示", "你的安卓手机系统版本过低，请至少保证系统版本在4.3及以上，低于此版本，进不了此应用",new ExitDialogListener(this));
        }else {
            activity.openActivity(LoginActivity.class);
            activity.app.appManager.finish(activity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
