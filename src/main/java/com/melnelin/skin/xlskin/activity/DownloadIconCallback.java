/*
 * Receives the avatar file that the OkHttp FileCallBack downloads into the directory and file name
 * given at construction. When the file exists, it records the file path under the userIcon
 * preference. It then loads the file into the activity's avatar view with Glide and broadcasts the
 * touxiang update action. Glide is told to skip both its memory and disk caches, so a new image
 * written to the same path is not replaced by a stale cached copy. Download errors are only
 * logged.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 描述：获取网络头像到本地的回调类
 * <p>
 */
class DownloadIconCallback extends FileCallBack {
    final UserInfoActivity activity;

    DownloadIconCallback(UserInfoActivity activity, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.activity = activity;
    }

    @Override
    public void onResponse(File response, int id) {
        LogUtils.debug(activity.TAG, "downLoadFile; onResponse; response = " + response.toString() + ": response.exists() = " + response.exists());
        if (response != null && response.exists()) {
            PreferenceHelper.putString("userIcon", response.toString());
            if (response.exists())
                Glide.with(activity).load(response).placeholder(R.drawable.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(activity.iconTouxiang);
            Intent updata = new Intent();
            updata.setAction("com.updata.touxiang.action");
            activity.sendBroadcast(updata);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.debug(activity.TAG, "downLoadFile; onError, call.toString = " + call.toString() + "; e.toString = " + e.toString());
    }
}
