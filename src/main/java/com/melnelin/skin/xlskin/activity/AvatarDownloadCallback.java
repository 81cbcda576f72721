/*
 * Handles the result of a file download given a destination directory and file name. When the
 * saved file exists, its path becomes the main activity's userIconUrl, is stored under the
 * "userIcon" preference key and is loaded into the avatar view. Failures are only logged.
 * MainBroadcastReceiver later reads the same key back into the same field.
 */
package com.melnelin.skin.xlskin.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class AvatarDownloadCallback extends FileCallBack {
    final Main2Activity activity;

    AvatarDownloadCallback(Main2Activity activity, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.activity = activity;
    }

    @Override
    public void onResponse(File response, int id) {
        Log.i(Main2Activity.TAG, "downLoadFile; onResponse; response = " + response.toString() + ": response.exists() = " + response.exists());
        if (response != null && response.exists()){
            // The avatar location becomes a local file path, which MainMenuClickListener later
            // passes on when the avatar is tapped.
            activity.userIconUrl = response.toString();
            PreferenceHelper.putString("userIcon", activity.userIconUrl);
            if (response.exists()) {
                // Both memory and disk caching are turned off, so a newly downloaded file written
                // to the same path is decoded again rather than taken from Glide's cache.
                Glide.with(activity).load(response).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.icon_touxiang).into(activity.avatarView);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.log(Main2Activity.TAG, "downLoadFile; onError, call.toString = " + call.toString()+ "; e.toString = " + e.toString());
    }
}
