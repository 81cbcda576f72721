/*
 * Passes a ShareSDK platform authorization back to LoginActivity. On completion, the user id and
 * token are read from the platform given to the constructor, not from the callback's platform
 * argument, and passed to thirdPartyLogin. An error shows its localized message as a toast, and a
 * cancel is only logged.
 */
package com.melnelin.skin.xlskin.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareSdkLoginListener implements PlatformActionListener {
    final LoginActivity activity;
    final Platform platform;

    ShareSdkLoginListener(LoginActivity activity, Platform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onComplete(Platform callbackPlatform, int action, HashMap<String, Object> hashMap) {
        Log.i(LoginActivity.TAG, "onComplete >>>>>>>>>>>");

        String platId = platform.getDb().getUserId();
        String accToken = platform.getDb().getToken();

        activity.thirdPartyLogin(platId, accToken);
    }

    @Override
    public void onError(Platform callbackPlatform, int action, Throwable throwable) {
        Log.i(LoginActivity.TAG, "onError >>>>>>");
        activity.showToast(throwable.getLocalizedMessage());
    }

    @Override
    public void onCancel(Platform callbackPlatform, int action) {
        Log.i(LoginActivity.TAG, "onCancel >>>>>>");
    }
}
