/*
 * Stand-in for Pgyer's update SDK (an app distribution service, not rebuilt): its caller
 * publishes a version; register() reports it as an update only when its version code is newer
 * than the app's own, else reports that there is none.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PgyUpdateManager {
    private static JSONObject published;

    /** The release that the distribution service holds; null withdraws it. */
    public static void publish(int versionCode, String versionName, String releaseNote, String downloadURL) {
        try {
            published = versionName == null ? null : new JSONObject().put("versionCode", String.valueOf(versionCode))
                    .put("versionName", versionName).put("releaseNote", releaseNote).put("downloadURL", downloadURL);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * No server is asked here; the answer comes from what publish last gave.
     */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        int appVersion;
        try {
            appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = 0;
        }
        final JSONObject release = published;
        final boolean newer = release != null && Integer.parseInt(release.optString("versionCode")) > appVersion;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!newer) {
                    listener.onNoUpdateAvailable();
                    return;
                }
                try {
                    listener.onUpdateAvailable(new JSONObject().put("code", 0).put("message", "").put("data", release).toString());
                } catch (JSONException e) {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }
}
