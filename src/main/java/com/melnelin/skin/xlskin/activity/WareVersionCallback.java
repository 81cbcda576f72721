/*
 * Handles the server's firmware version reply for the equipment status screen and decides whether
 * to offer an upgrade. A reply with code RC00000 is cached raw under wareversion; any other reply,
 * or one that fails to parse, stops here. The first return_info entry's version goes into the tip
 * text. When curVersionString is known, that version is compared with it to show or hide the tip
 * and set whether the upgrade row is clickable. Network errors are ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.text.TextUtils;
import android.view.View;

import com.melnelin.skin.xlskin.beans.UpdateWareVersionBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

class WareVersionCallback extends StringCallback {
    final EquipmentStatusActivity activity;

    WareVersionCallback(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(this.activity.tag, "getUpdataWareVersion; response = " + response);
        UpdateWareVersionBean wareBean = JsonUtils.fromJson(response, UpdateWareVersionBean.class);
        if (wareBean != null && wareBean.getCode().equals("RC00000")) {
            PreferenceHelper.putString("wareversion", response);
        } else {
            return;
        }

        // Only the first entry of return_info is used; a null or empty list leaves newVersion null
        // and skips everything below.
        String newVersion = wareBean.getReturn_info() != null && !wareBean.getReturn_info().isEmpty()
                ? wareBean.getReturn_info().get(0).getVersion() : null;
        if (wareBean.getReturn_info() != null && !TextUtils.isEmpty(newVersion)) {
            this.activity.equipVersionTips.setText("有新版本 " + newVersion);
            LogUtils.log(this.activity.tag, "version = " + newVersion);
            // Until a device version has been stored, the tip text is set but its visibility and
            // the row's clickability stay as they were.
            if (!TextUtils.isEmpty(this.activity.curVersionString)) {
                // versions are compared part by part, each part between the dots as a number
                String[] curVersionNumber = this.activity.curVersionString.split("\\.");
                LogUtils.log(this.activity.tag, "curVersion = " + this.activity.curVersionString);

                String[] nsVersion = newVersion.split("\\.");
                LogUtils.log(this.activity.tag, "nsVersion = " + newVersion);
                long needUpgradeVersionDouble = 0;
                try {
                    // The loop stops at the first part that differs. For example, server 2.4.10
                    // against device 2.4.9 gives 10 - 9 = 1, which means an upgrade; a missing
                    // part counts as 0.
                    for (int i = 0; needUpgradeVersionDouble == 0 && i < Math.max(curVersionNumber.length, nsVersion.length); i++) {
                        needUpgradeVersionDouble = (i < nsVersion.length ? Long.parseLong(nsVersion[i]) : 0)
                                - (i < curVersionNumber.length ? Long.parseLong(curVersionNumber[i]) : 0);
                    }
                } catch (NumberFormatException e) {
                    needUpgradeVersionDouble = 0;
                }
                // An equal or lower server version, or one that is not all numbers, hides the tip
                // and disables the upgrade row.
                if (needUpgradeVersionDouble > 0) {
                    this.activity.equipVersionTips.setVisibility(View.VISIBLE);
                    this.activity.layout2.setClickable(true);
                } else {
                    this.activity.equipVersionTips.setVisibility(View.GONE);
                    this.activity.layout2.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }
}
