/*
 * On a dialog button press, finishes every activity the app manager tracks and then kills the
 * current process, reaching the app through the fade listener's activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;
import android.os.Process;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final FadeEndListener animationListener;

    ExitDialogListener(FadeEndListener animationListener){
        this.animationListener = animationListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        animationListener.activity.app.appManager.finishAll();
        Process.killProcess(Process.myPid());
    }
}
