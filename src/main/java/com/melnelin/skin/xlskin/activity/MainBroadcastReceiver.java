/*
 * Receives broadcasts for the main activity and updates it by action: time-based theme, nickname,
 * avatar, the end of a pull-to-refresh, and a jump to the first page. The nickname and avatar are
 * read back from PreferenceHelper rather than from the intent, so senders must store them under
 * "nikName" or "userIcon" before broadcasting. Unknown actions are ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.SkinApplication;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

class MainBroadcastReceiver extends BroadcastReceiver {
    final Main2Activity activity;

    MainBroadcastReceiver(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        // A null intent or an empty action returns early. Because of short-circuiting, the
        // assignment inside the condition runs only for a non-null intent.
        if (intent == null || TextUtils.isEmpty(action=intent.getAction())){
            return;
        }

        switch(action) {
            case "com.updata.weatherbg.action":
                // The theme is updated only while SkinApplication.channelName is non-empty.
                if (!TextUtils.isEmpty(SkinApplication.channelName)) {
                    activity.updateThemeByTime();
                }
                break;
            case "com.updata.nikename.action":
                String nickname = PreferenceHelper.getString("nikName");
                if (!TextUtils.isEmpty(nickname)){
                    activity.nameView.setText(nickname);
                }
                break;
            case "com.updata.touxiang.action":
                // userIconUrl is overwritten even when the stored value is empty; only the image
                // load is skipped in that case.
                activity.userIconUrl = PreferenceHelper.getString("userIcon");
                if (!TextUtils.isEmpty(activity.userIconUrl)) {
                    Glide.with(activity).load(activity.userIconUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.icon_touxiang).into(activity.avatarView);
                }
                break;
            // This pairs with the refresh broadcast that BluefragmentRefreshListener sends; it
            // turns the refresh spinner off.
            case "com.refresh.bluefragment.action.finish":
                activity.refreshLayout.setRefreshing(false);
                break;
            case "com.jump.health.action":
                activity.pager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }
}
