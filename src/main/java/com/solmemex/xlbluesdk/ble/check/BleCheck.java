package com.solmemex.xlbluesdk.ble.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class BleCheck {

    /**
     * True when scanning cannot find anything because the user has not allowed location
     * (needed to scan from Android 6.0 on).
     */
    public static boolean isUnavailable(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        // Either location permission is enough; true only when both are missing. Below API 23 they
        // are granted at install.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
}
