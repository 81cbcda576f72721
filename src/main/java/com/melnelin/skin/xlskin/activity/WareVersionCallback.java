package com.melnelin.skin.xlskin.activity;

import android.text.TextUtils;
import android.view.View;

import com.melnelin.skin.xlskin.beans.UpdateWareVersionBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;

/**
 * Caches the firmware-version response and shows the upgrade tip only if the server version is
 * higher.
 */
class WareVersionCallback extends StringCallback {
    final EquipmentStatusActivity activity;

    WareVersionCallback(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(this.activity.tag, "getUpdataWareVersion; response = " + response);
        UpdateWareVersionBean wareBean = JsonUtils.fromJson(response, UpdateWareVersionBean.class);
        // The response is stored only for a bean with code RC00000; a null code would throw.
        if (wareBean != null && wareBean.getCode().equals("RC00000")) {
            PreferenceHelper.putString("wareversion", response);
        } else {
            return;
        }

        // Only the first return_info entry is used; an empty list gives no version.
        String newVersion = wareBean.getReturn_info() != null && !wareBean.getReturn_info().isEmpty()
                ? wareBean.getReturn_info().get(0).getVersion() : null;
        if (wareBean.getReturn_info() != null && !TextUtils.isEmpty(newVersion)) {
            this.activity.equipVersionTips.setText("有新版本 " + newVersion);
            LogUtils.log(this.activity.tag, "version = " + newVersion);
            if (!TextUtils.isEmpty(this.activity.curVersionString)) {
                // versions are compared as numbers with the dots removed
                String curVersionNumber = this.activity.curVersionString.replace(".", "");
                LogUtils.log(this.activity.tag, "curVersion = " + curVersionNumber);
                long curVersion = Long.parseLong(curVersionNumber);

                String nsVersion = newVersion.replace(".", "");
                LogUtils.log(this.activity.tag, "nsVersion = " + nsVersion);
                long needUpgradeVersionDouble = Long.parseLong(nsVersion);
                // An equal or lower server version hides the tip and disables the upgrade row.
                if (needUpgradeVersionDouble - curVersion > 0) {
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
