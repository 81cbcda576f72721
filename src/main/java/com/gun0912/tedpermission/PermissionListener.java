package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Told once per check whether every permission asked for was granted.
 */
public interface PermissionListener {
    /**
     * Called only after the permission screen answers, or at once on Android versions before M.
     */
    void onPermissionGranted();

    /**
     * The list is never empty; an empty result is reported as granted instead.
     */
    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
