/*
 * onCreate and onRequestPermissionsResult both end in finishWith, so each launch posts one
 * PermissionResult and then closes. The granted flag is derived from the list, true exactly when
 * the list is empty, so the flag and the list can never disagree.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gun0912.tedpermission.event.MainThreadBus;
import com.gun0912.tedpermission.event.PermissionResult;

import java.util.ArrayList;

/**
 * Invisible screen that asks the system for the permissions not yet granted and posts the
 * outcome as a PermissionResult.
 */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> needed = new ArrayList<>();
        // checkSelfPermission filters the array: with A granted and B not, only B is requested, so
        // only B can ever appear in the denied list.
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When everything is already granted, no system dialog is shown and an empty list is
        // posted at once, which reads as granted.
        if (needed.isEmpty()) {
            finishWith(needed);
        } else {
            requestPermissions(needed.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays: entry i of one answers entry i of the
        // other.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finishWith(denied);
    }

    private void finishWith(ArrayList<String> denied) {
        MainThreadBus.getInstance().post(new PermissionResult(denied.isEmpty(), denied));
        finish();
    }
}
