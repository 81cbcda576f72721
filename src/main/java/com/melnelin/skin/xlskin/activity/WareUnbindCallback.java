/*
 * Handles the server reply to a device unbind request. Only a reply with code RC00000 and a
 * return_info field counts as success. On success it shows a toast, clears the stored equip entry
 * and the isBindWare flag, empties the battery ring, broadcasts the disconnect action and finishes
 * the screen. Any other code, a missing return_info, unparseable JSON or a network error shows the
 * unbind-failed dialog instead.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class WareUnbindCallback extends StringCallback {
    final EquipmentStatusActivity activity;

    WareUnbindCallback(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsObj = new JSONObject(response);
            if (jsObj != null && jsObj.has("code") && jsObj.getString("code").equals("RC00000")) {
                if (jsObj.has("return_info")) {
                    this.activity.showToast(this.activity.getString(R.string.ware_unbind_success));
                    // Preferences are updated before the broadcast and the finish, so anything
                    // that reads them afterwards sees the device as unbound.
                    PreferenceHelper.remove("equip");
                    PreferenceHelper.putBoolean("isBindWare", false);
                    this.activity.circleBar.setProgress(0);
                    this.activity.circleBar.setmCpbNeedShowText("");
                    Intent intent = new Intent();
                    intent.setAction("com.disconnect.blue.action");
                    this.activity.sendBroadcast(intent);
                    this.activity.app.appManager.finish(this.activity);
                    return;
                }
                this.activity.showUnbindFailedDialog();
                return;
            }
            this.activity.showUnbindFailedDialog();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showUnbindFailedDialog();
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        this.activity.showUnbindFailedDialog();
    }
}
