/*
 * Turns app broadcasts into fragment state and device commands. Depending on the action it toggles
 * the pending flag, tears down the connection and shows the idle image, or starts listeners with a
 * loading animation when a connection begins. A refresh action requests solar-term, nursing,
 * location and weather data. It sets finishRequested, which WeatherWarnCallback later clears while
 * broadcasting the finish action; when no city is known, that broadcast is sent from here instead.
 */
package com.melnelin.skin.xlskin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.utils.LogUtils;

class BluetoothEventReceiver extends BroadcastReceiver {
    final BluetoothFragment fragment;

    BluetoothEventReceiver(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getAction()) {
            case "com.send.electry.action.true":
                fragment.pendingFlag = true;
                // Status and info requests go out only while the controller reports a state above
                // 0; the pending flag is set either way.
                if (XlController.getInstance().getConnectState() > 0) {
                    XlController.getInstance().sendStatusRequest(0);
                    XlController.getInstance().requestInfo(1);
                }
                break;
            case "com.send.electry.action.false":
                fragment.pendingFlag = false;
                break;
            case "com.disconnect.blue.action":
                /*蓝牙断开，界面待机*/
                fragment.running = false;
                XlController.getInstance().disconnect();
                LogUtils.log(fragment.logTag, "DISCONNECTBLUE_ACTION; isConnect = " + fragment.running);
                fragment.imgview.setVisibility(View.VISIBLE);
                fragment.imgview.setImageLevel(1);
                fragment.mFaimageView.setVisibility(View.GONE);
                fragment.mFaimageView.stopAnimation();
                fragment.mCircleTextImageView.setVisibility(View.GONE);
                fragment.rotatingAnim.setVisibility(View.GONE);
                fragment.slideLayoutRight();
                // The task is cancelled only if one exists. resetPending is set with it, matching
                // what BlueConnectTimer does when its countdown ends.
                if (fragment.refreshTask != null) {
                    fragment.refreshTask.cancel();
                    fragment.resetPending = true;
                }
                break;
            case "com.init.bluelistener.action":
                LogUtils.log(fragment.logTag, "onReceive; initBlueLsteners");
                fragment.running = true;
                fragment.initBlueListeners();
                fragment.imgview.setVisibility(View.GONE);
                fragment.mFaimageView.setVisibility(View.GONE);
                fragment.mFaimageView.stopAnimation();
                fragment.mCircleTextImageView.setVisibility(View.VISIBLE);
                // The animation is started before the view is shown, so it is already running when
                // it appears.
                fragment.rotatingAnim.startAnimation(fragment.loadingAnim);
                fragment.rotatingAnim.setVisibility(View.VISIBLE);
                fragment.slideLayoutLeft();
                XlController.getInstance().requestMode(3);
                break;
            case "com.refresh.bluefragment.action":                //刷新皮肤护理详情和天气定位信息
                // Set before any request so the weather warning callback can see it; whichever
                // path sends the finish broadcast clears it.
                fragment.finishRequested = true;

                fragment.requestSolarTermSummary();
                fragment.requestNursingDetail();
                if (XlController.getInstance().getConnectState() > 0) {
                    XlController.getInstance().requestMode(3);
                }
                if (fragment.locationHelper != null) {
                    fragment.locationHelper.stop();
                    fragment.locationHelper.start();
                }
                // Weather uses the last location fields stored by LocationListener. With no city
                // there is nothing to query, so the finish broadcast is sent right away.
                if (!TextUtils.isEmpty(fragment.city)) {
                    fragment.loadWeatherData(fragment.province, fragment.city, fragment.district, fragment.longitude, fragment.latitude);
                } else {
                    if (fragment.finishRequested) {
                        fragment.finishRequested = false;
                        Intent finishIntent = new Intent();
                        finishIntent.setAction("com.refresh.bluefragment.action.finish");
                        fragment.getActivity().sendBroadcast(finishIntent);
                    }
                }
                break;
            default:
                break;
        }

    }
}
