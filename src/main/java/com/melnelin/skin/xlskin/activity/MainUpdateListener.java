/*
 * Reacts to the update check. When no update is available it does nothing. When one is available,
 * it parses the result into an AppBean and opens a two-button dialog built from the version name
 * and release note. The cancel and confirm handlers reach the activity through this listener.
 */
package com.melnelin.skin.xlskin.activity;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;
import com.melnelin.skin.xlskin.utils.LogUtils;

class MainUpdateListener extends UpdateManagerListener {
    MainUpdateListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onNoUpdateAvailable() {
    }

    @Override
    public void onUpdateAvailable(String result) {

        LogUtils.log(Main2Activity.TAG, "UpdateManagerListener; result = " + result);

        final AppBean appBean = getAppBeanFromString(result);
        activity.showDialogWithButtons(2, "有新的版本" + appBean.getVersionName() + ", 需要更新吗？", appBean.getReleaseNote(), new MainUpdateCancelListener(this), new MainUpdateConfirmListener(this, appBean));
    }
}
