/*
 * Stand-in for ShareSDK's Platform (sign-in service, not rebuilt): showUser authorises as the
 * account given to ShareSDK.setAccount, or reports an error when none was given. Results arrive on
 * the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db;
    private PlatformActionListener listener;

    public Platform(Context context) {
        db = new PlatformDb(context.getSharedPreferences("sharesdk_" + getClass().getSimpleName(), Context.MODE_PRIVATE));
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return getDb().getToken() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ShareSDK.accountUserId == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("授权失败：没有可用的微信账号"));
                } else {
                    db.put(ShareSDK.accountUserId, ShareSDK.accountToken);
                    // Unlike ShareSDK, which passes the user's profile in the map, onComplete here
                    // always gets an empty map.
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            }
        });
    }
}
