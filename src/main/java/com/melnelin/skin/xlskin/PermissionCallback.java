/*
 * Receives the result of MainActivity's permission check. Both the granted and the denied
 * callbacks are empty, so neither outcome changes any state.
 */
package com.melnelin.skin.xlskin;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

class PermissionCallback implements PermissionListener {
    final MainActivity activity;

    PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

    }
}
