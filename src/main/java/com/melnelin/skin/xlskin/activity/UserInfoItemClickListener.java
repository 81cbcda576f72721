/*
 * Handles a tap in one of the user-info popup lists, chosen by type: 1 sets the skin colour, 2
 * sets the gender and 3 chooses a photo source. Types 1 and 2 update the view at once and post the
 * new value through postWithToken. Type 3 starts a permission check whose listener opens the
 * camera or the gallery. Every path closes the popup window.
 */
package com.melnelin.skin.xlskin.activity;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoActivity activity;
    /**
     * Selects the list: 1 for skin colour, 2 for gender, 3 for photo source; any other value only
     * closes the popup.
     */
    final int type;
    /**
     * The labels shown in the list. For type 1 the tapped label itself is sent as the skinColor
     * value, so it must match what the server accepts.
     */
    final String[] items;

    UserInfoItemClickListener(UserInfoActivity activity, int type, String[] items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 1:
                activity.skin.setText(items[position]);
                activity.postWithToken("https://service.example:9080/app/mobile/userInfo/updateSkinColor?", "skinColor", items[position]);
                break;
            case 2:
                // Position 0 maps to Male and any other position to Female; image levels 0 and 1
                // switch the gender icon to match.
                if (position == 0) {
                    activity.iconGender.setImageLevel(0);
                    activity.postWithToken("https://service.example:9080/app/mobile/userInfo/updateGender?",
                            "gender", "Male");
                } else {
                    activity.iconGender.setImageLevel(1);
                    activity.postWithToken("https://service.example:9080/app/mobile/userInfo/updateGender?",
                            "gender", "Female");
                }
                break;
            case 3:
                switch (position) {
                    case 0:
                        activity.app.permissionHelper.setPermissionListener(new CameraPermissionListener(this))
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .check();
                        // The popup closes as soon as check() starts; the grant or denial arrives
                        // later in CameraPermissionListener.
                        activity.popupWindow.dismiss();
                        break;
                    case 1:
                        activity.app.permissionHelper.setPermissionListener(new GalleryPermissionListener(this))
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .check();
                        activity.popupWindow.dismiss();
                        break;
                    default:
                        activity.popupWindow.dismiss();
                        break;
                }
                // This return skips the shared dismiss below, because every case above has already
                // closed the popup.
                return;
        }
        activity.popupWindow.dismiss();
    }
}
