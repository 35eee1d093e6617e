/*
 * Asks the user in one system request for those permissions from a list that the app does not yet
 * hold.
 */
package com.telnovo.openparktob.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：只申请还没有授予的权限。
 */
public class PermissionUtils {
    /**
     * The activity receives the outcome in onRequestPermissionsResult under this code.
     */
    public static final int REQUEST_CODE = 100;

    private PermissionUtils() {
    }

    public static void addPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted, no dialog appears and onRequestPermissionsResult is
        // not called at all.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
