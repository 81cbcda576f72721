/*
 * Stand-in for ShareSDK's PlatformDb: the user id and token of an authorised platform, kept in the
 * app's preferences as the real SDK keeps them.
 */
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences preferences;

    PlatformDb(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    void put(String userId, String token) {
        preferences.edit().putString("userId", userId).putString("token", token).apply();
    }

    public String getUserId() {
        return preferences.getString("userId", null);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }
}
