package com.gun0912.tedpermission;

import android.app.Activity;

/**
 * Stand-in for TedPermissionBase (gun0912 TedPermission, not served).
 */
public class TedPermissionBase {

    /**
     * Whether the permissions may still be asked for; this stand-in asks through no dialog, so
     * they always may.
     */
    public static boolean canRequestPermission(Activity activity, String... permissions) {
        return true;
    }
}
