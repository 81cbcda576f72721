/*
 * Handles the reply to the bind request. Before it is sent, the tip text shows a binding message.
 * On success it persists the bind, starts the command service, sends a broadcast, detaches the
 * activity's Bluetooth listener and finishes the activity 1300 ms later. A rejected, malformed or
 * failed request calls scheduleBindFailed instead.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.services.BlueSendCommdService;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Request;

class BindWareResponseCallback extends StringCallback {
    final BindWareActivity activity;

    BindWareResponseCallback(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onResponse(String response, int id) {
        // TextUtils.isEmpty is true for null and "", and neither reaches the success or the
        // failure path, so no bind-failed dialog is scheduled for an empty reply.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                // Only code "RC00000" together with a "return_info" field counts as success; any
                // other reply schedules the bind-failed dialog.
                if (result != null && result.has("code") && result.getString("code").equals("RC00000")) {
                    if (result.has("return_info")) {
                        this.activity.showToast(this.activity.getString(R.string.ware_bind_success));
                        // The isBindWare flag and the stored "equip" device keep the bind in
                        // preferences after this activity closes.
                        PreferenceHelper.putBoolean("isBindWare", true);
                        this.activity.textTips.setText("绑定成功");
                        this.activity.needsUnbind = true;
                        PreferenceHelper.putObject("equip", this.activity.connectedDevice);
                        Intent serviceIntent = new Intent(this.activity, BlueSendCommdService.class);
                        this.activity.startService(serviceIntent);
                        // The broadcast carries only its action string and no extras.
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.init.bluelistener.action");
                        this.activity.sendBroadcast(broadcastIntent);
                        // Nulling the field after removal means a second successful reply does not
                        // call removeListener again.
                        if (this.activity.bluetoothCallback != null) {
                            XlController.getInstance().removeListener(this.activity.bluetoothCallback);
                            this.activity.bluetoothCallback = null;
                        }

                        // Finishing is deferred 1300 ms through the activity's handler and runs
                        // after the listener has been detached.
                        this.activity.handler.postDelayed(new BindWareFinishTask(this), 1300L);
                    } else {
                        this.activity.scheduleBindFailed();
                    }
                } else {
                    this.activity.scheduleBindFailed();
                }
            } catch (JSONException e) {
                // A malformed reply is logged and, like a rejected one, schedules the bind-failed dialog.
                e.printStackTrace();
                this.activity.scheduleBindFailed();
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // super.onBefore runs first, and only then is the tip text changed.
        this.activity.textTips.setText("正在绑定设备...");
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request goes down the same bind-failed path as a rejected reply.
        this.activity.scheduleBindFailed();
    }
}
