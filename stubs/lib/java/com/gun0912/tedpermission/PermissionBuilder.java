package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TedPermission's PermissionBuilder (gun0912 TedPermission, not served): it shows no
 * dialog, it tells the listener whether the permissions are granted now.
 */
public abstract class PermissionBuilder<T extends PermissionBuilder> {

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    PermissionBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    /**
     * This stub reports an empty permission list as granted and with no listener fails on the null
     * call, where TedPermission rejects both cases with an IllegalArgumentException.
     */
    void checkPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
