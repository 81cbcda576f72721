package com.melnelin.skin.xlskin.activity;

import android.util.Log;

import cn.sharesdk.framework.c_2;
import cn.sharesdk.framework.e;

import java.util.HashMap;

/**
 * Receives the ShareSDK authorization result and passes the platform's id and token to the backend
 * login.
 */
class ShareSdkLoginListener implements e {
    final LoginActivity activity;
    final c_2 platform;

    ShareSdkLoginListener(LoginActivity activity, c_2 platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void a(c_2 callbackPlatform, int action, HashMap<String, Object> hashMap) {
        Log.i(LoginActivity.TAG, "onComplete >>>>>>>>>>>");

        // Reads from the platform given at construction, not from the callback argument.
        String platId = platform.l().d();
        String accToken = platform.l().a();

        activity.thirdPartyLogin(platId, accToken);
    }

    @Override
    public void a(c_2 callbackPlatform, int action, Throwable throwable) {
        Log.i(LoginActivity.TAG, "onError >>>>>>");
        // Errors are shown to the user with the SDK's message, while cancel is only logged.
        activity.showToast(throwable.getLocalizedMessage());
    }

    @Override
    public void a(c_2 callbackPlatform, int action) {
        Log.i(LoginActivity.TAG, "onCancel >>>>>>");
    }
}
