/*
 * Receives the outcome of the start activity's permission request. A grant triggers nothing here,
 * and a denial only logs the list of denied permissions under the activity's tag.
 */
package com.melnelin.skin.xlskin.activity;

import com.gun0912.tedpermission.PermissionListener;
import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.ArrayList;

class PermissionCallback implements PermissionListener {
    final StartAppActivity activity;

    PermissionCallback(StartAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(ArrayList<String> arrayList) {
        LogUtils.log(activity.tag,"StartAppActivity; deniedPermissions = " + arrayList);
    }
}
