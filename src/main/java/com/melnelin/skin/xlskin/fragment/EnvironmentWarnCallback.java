/*
 * Shows or hides the fragment's tips panel based on the reply to an environment data submission. A
 * successful reply whose first return entry holds an alarm shows the panel and starts a
 * TipsCountDownTimer. The panel is titled by the first alarm's type and shows that alarm's
 * content. An empty alarm list or a request error hides the panel, while a reply code other than
 * "RC00000" leaves it unchanged.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.EnvironmentWarnBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class EnvironmentWarnCallback extends StringCallback {
    final BluetoothFragment fragment;

    EnvironmentWarnCallback(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.log(fragment.logTag, "submitEnviromentData, response = " + response);
        EnvironmentWarnBean environmentWarnBean = JsonUtils.fromJson(response, EnvironmentWarnBean.class);
        if (environmentWarnBean == null || !environmentWarnBean.getCode().equals("RC00000")) {
            return;
        }
        // Each level is checked for null and size so that get(0) cannot fail on an absent or empty
        // list.
        if (environmentWarnBean.getReturn_info() != null && environmentWarnBean.getReturn_info().size() > 0
                && environmentWarnBean.getReturn_info().get(0).getAlarm() != null
                && environmentWarnBean.getReturn_info().get(0).getAlarm().size() > 0) {
            fragment.layoutTips.setVisibility(View.VISIBLE);
            // The timer receives 10000 ms and 1000 ms, that is, ten seconds in one-second steps.
            new TipsCountDownTimer(fragment, 10000L, 1000L).start();
            // A type other than "0", "1" or "2" leaves the previous title text in place.
            switch (environmentWarnBean.getReturn_info().get(0).getAlarm().get(0).getType()) {
                case "0":
                    fragment.textTop.setText("紫外线提示");
                    break;
                case "1":
                    fragment.textTop.setText("温度提示");
                    break;
                case "2":
                    fragment.textTop.setText("湿度提示");
                    break;
            }
            fragment.textBottom.setText(environmentWarnBean.getReturn_info().get(0).getAlarm().get(0).getContent());
            fragment.imgSrc.setBackgroundResource(R.drawable.warm_tips);
        } else {
            fragment.layoutTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.layoutTips.setVisibility(View.GONE);
    }
}
