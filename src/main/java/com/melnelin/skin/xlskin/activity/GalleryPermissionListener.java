/*
 * Reacts to the storage-read permission check started by UserInfoItemClickListener. When access is
 * granted and external storage is mounted, it opens the system picker limited to images, with
 * request code 19, so the chosen image comes back through the activity's onActivityResult. A
 * missing SD card is logged and toasted. A denial shows the same single storage toast whichever
 * permissions were refused.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.gun0912.tedpermission.PermissionListener;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;

import java.util.ArrayList;

class GalleryPermissionListener implements PermissionListener {
    final UserInfoItemClickListener parent;

    GalleryPermissionListener(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        if (SystemUtils.isSdCardMounted()) {
            Intent getLocalImage = new Intent(Intent.ACTION_PICK);
            getLocalImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            parent.activity.startActivityForResult(getLocalImage, 19);
        } else {
            LogUtils.error(parent.activity.TAG, "未找到SD卡");
            parent.activity.showToast("未找到SD卡");
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        parent.activity.showToast("需要sd卡权限,去设置中进行设置");
    }
}
