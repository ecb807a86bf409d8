package com.gun0912.tedpermission;

import android.content.Context;

/**
 * Stand-in for TedPermission (gun0912 TedPermission, not served): with(context) builds a check.
 */
public class TedPermission extends TedPermissionBase {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder<Builder> {

        Builder(Context context) {
            super(context);
        }

        public void check() {
            checkPermissions();
        }
    }
}
