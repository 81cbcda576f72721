/*
 * Stand-in for ShareSDK (a third-party sign-in service, not rebuilt). Starting and stopping it does
 * nothing; the account that a sign-in returns is the one setAccount was given (by a test or the
 * start class), as no WeChat app is here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static String accountUserId;
    static String accountToken;

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void setAccount(String userId, String token) {
        accountUserId = userId;
        accountToken = token;
    }
}
