/*
 * Permission result listener for the main screen whose granted and denied callbacks both do
 * nothing, so the result of a permission request changes no state here.
 */
package com.melnelin.skin.xlskin.activity;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

class MainPermissionListener implements PermissionListener {
    MainPermissionListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }
}
