/*
 * Turns a pull-to-refresh gesture on the main activity into a broadcast with action
 * "com.refresh.bluefragment.action". MainBroadcastReceiver stops the spinner when the matching
 * ".finish" action arrives.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

class BluefragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Main2Activity activity;

    BluefragmentRefreshListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent();
        intent.setAction("com.refresh.bluefragment.action");
        activity.sendBroadcast(intent);
    }
}
