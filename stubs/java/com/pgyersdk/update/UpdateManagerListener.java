/*
 * Stand-in for Pgyer's update SDK (an app distribution service, not rebuilt): the listener of
 * PgyUpdateManager.register; startDownloadTask fetches the package at the given URL and hands it
 * to the installer.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class UpdateManagerListener {
    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    public static AppBean getAppBeanFromString(String result) {
        JSONObject data = new JSONObject();
        try {
            data = new JSONObject(result).getJSONObject("data");
        } catch (Exception e) {
            // an unreadable result gives an empty version
        }
        return new AppBean(data.optString("versionName"), data.optString("releaseNote"), data.optString("downloadURL"));
    }

    public static void startDownloadTask(final Activity activity, final String downloadURL) {
        final File file = new File(activity.getExternalCacheDir(), "pgyer_update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try (InputStream in = new URL(downloadURL).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    done = true;
                } catch (Exception e) {
                    file.delete();
                }
                final boolean downloaded = done;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!downloaded) {
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                });
            }
        }, "pgyer-download").start();
    }
}
