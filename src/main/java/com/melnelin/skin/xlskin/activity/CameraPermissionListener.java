/*
 * Reacts to the storage-and-camera permission check started by UserInfoItemClickListener. When
 * access is granted and external storage is mounted, it makes sure a photo folder exists under
 * AppConfig.ROOT_PATH. It then launches the system camera to write photo.jpg into that folder,
 * with request code 20, so the result returns to the activity's onActivityResult. A missing SD
 * card is logged and toasted, and a denial shows a toast for each denied permission it recognises.
 */
package com.melnelin.skin.xlskin.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gun0912.tedpermission.PermissionListener;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;

class CameraPermissionListener implements PermissionListener {
    /**
     * The item-click listener that started the permission check; it is used only to reach its
     * activity.
     */
    final UserInfoItemClickListener parent;

    CameraPermissionListener(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        if (SystemUtils.isSdCardMounted()) {
            File temp = new File(AppConfig.ROOT_PATH + File.separator + "photo");
            LogUtils.debug(parent.activity.TAG, "file temp;   " + temp.toString());
            // The folder tree has to exist before the camera app tries to write the output file
            // into it.
            if (!temp.exists())
                temp.mkdirs();
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera save the full image to this fixed path, so each
            // capture overwrites the previous photo.jpg.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(temp, "photo.jpg")));
            parent.activity.startActivityForResult(getImageByCamera, 20);
        } else {
            LogUtils.error(parent.activity.TAG, "未找到SD卡");
            parent.activity.showToast("未找到SD卡");
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // Each denied permission gets its own toast, so denying both storage and camera shows two
        // toasts in a row.
        for (int i = 0; i < deniedPermissions.size(); i++)
            if (deniedPermissions.get(i).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                parent.activity.showToast("需要sd卡权限,去设置中进行设置");
            } else if (deniedPermissions.get(i).equals(Manifest.permission.CAMERA)) {
                parent.activity.showToast("需要照相机权限，去设置中进行设置");
            }
    }
}
