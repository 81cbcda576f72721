package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.ResetMeasureBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Opens the makeup measurement after a successful reset. Codes other than RC00000 are ignored.
 */
class MainResetMeasureCallback extends StringCallback {
    final Main2Activity activity;

    MainResetMeasureCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast(activity.getString(R.string.reset_measure_error));
    }

    @Override
    public void onResponse(String response, int id) {
        ResetMeasureBean bean = JsonUtils.fromJson(response, ResetMeasureBean.class);

        // A body that does not parse gives a null bean; the constant is compared first, so a null code does not throw.
        if (bean != null && "RC00000".equals(bean.getCode())) {
            activity.openActivity(MakeupMeasureActivity.class);
        }
    }
}
