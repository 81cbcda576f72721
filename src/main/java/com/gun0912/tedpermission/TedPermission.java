/*
 * Before Android M, check calls onPermissionGranted straight away, because permissions are then
 * granted at install. From M on, check registers this object for bus events, launches the activity
 * with the permission array and returns at once; the answer arrives later through
 * onPermissionResult. The listener and the permissions must be set before check, since both are
 * read there.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gun0912.tedpermission.event.MainThreadBus;
import com.gun0912.tedpermission.event.PermissionResult;
import com.squareup.otto.Subscribe;

/**
 * Asks for runtime permissions through TedPermissionActivity and hands its answer, posted on
 * MainThreadBus, to the listener.
 */
public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions;
    private boolean registered;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }
        // The flag stops a second check, made before the first answer arrives, from registering
        // this object on the bus twice.
        if (!registered) {
            MainThreadBus.getInstance().register(this);
            registered = true;
        }
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, permissions);
        // A Context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK, so this flag lets any Context be passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe
    public void onPermissionResult(PermissionResult result) {
        // Unregistering first means that results posted later reach no listener until check runs
        // again.
        MainThreadBus.getInstance().unregister(this);
        registered = false;
        if (result.isGranted()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(result.getPermissions());
        }
    }
}
