package com.melnelin.skin.xlskin.activity;

import com.gun0912.tedpermission.a_2;

import java.util.ArrayList;

/**
 * Permission results are received, but both granted and denied are ignored.
 */
class MainPermissionListener implements a_2 {
    MainPermissionListener(Main2Activity activity) {
        this.activity = activity;
    }

    final Main2Activity activity;

    @Override
    public void a() {
    }

    @Override
    public void a(ArrayList<String> deniedPermissions) {
    }
}
