/*
 * Holds the outcome of a permission request: a granted flag and a list of permission strings. Both
 * are public fields and can also be read through the getters.
 */
package com.gun0912.tedpermission.event;

import java.util.ArrayList;

/**
 * Permission result data.
 */
public class PermissionResult {
    public boolean granted;
    public ArrayList<String> permissions;

    public PermissionResult(boolean granted, ArrayList<String> permissions) {
        this.granted = granted;
        this.permissions = permissions;
    }

    public boolean isGranted() {
        return granted;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }
}
