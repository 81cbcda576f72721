/*
 * Routes taps on sliding-menu items, chosen by view id, to the main activity. Most items open a
 * screen and then close the menu. The skin-type item asks for confirmation in a two-button dialog,
 * and logout tears the app down. The dialog buttons receive this listener and reach the activity
 * through its activity field.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

class MainMenuClickListener implements View.OnClickListener {
    final Main2Activity activity;

    MainMenuClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.slid_user_info:
                activity.openActivity(UserInfoActivity.class);
                activity.slidingMenu.toggle();
                break;
            case R.id.slid_skintype:
                // The two listeners are the dialog's buttons, and resetSkin runs only from
                // ResetConfirmListener, after the dialog is dismissed.
                activity.showDialogWithButtons(2, "\u91cd\u7f6e\u808c\u80a4\u6d4b\u8bd5\u6570\u636e", "\u662f\u5426\u91cd\u7f6e\u808c\u80a4\u6d4b\u8bd5\u5386\u53f2\u6570\u636e\uff1f", new ClearCancelListener(this), new ResetConfirmListener(this));
                activity.slidingMenu.toggle();
                break;
            case R.id.slid_equip_seting:
                activity.openActivity(EquipmentStatusActivity.class);
                activity.slidingMenu.toggle();
                break;
            case R.id.slid_equestion:
                activity.openActivity(EquestionActivity.class);
                activity.slidingMenu.toggle();
                break;
            case R.id.loginout:
                // Logout runs in this order: it clears stored preferences, broadcasts a
                // disconnect, starts LoginActivity as a new task with the old task cleared,
                // finishes the activities the app manager holds, and finally kills the current
                // process.
                PreferenceHelper.clear();
                Intent intent = new Intent();
                intent.setAction("com.disconnect.blue.action");
                activity.sendBroadcast(intent);
                Intent intent2 = new Intent(activity, LoginActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent2);
                activity.app.appManager.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            // Passes the current userIconUrl, which may be a local file path saved by
            // AvatarDownloadCallback, to ImageBigActivity under "url". Unlike the other items,
            // this one leaves the menu as it is.
            case R.id.slid_circle_icon:
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.userIconUrl);
                activity.openActivity(ImageBigActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
