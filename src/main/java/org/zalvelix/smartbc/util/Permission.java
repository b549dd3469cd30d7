package org.zalvelix.smartbc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * One runtime permission, or several requested together. A request target is a support Fragment
 * or an Activity; the result comes back to its onRequestPermissionsResult.
 */
public class Permission {

    /**
     * Below Android M permissions are granted at install: no names, so always granted.
     */
    public static final Permission PRE_M_PERMISSION = new Permission(new String[0]);

    private final String[] permissions;

    public Permission(String permission) {
        this(new String[]{permission});
    }

    public Permission(String[] permissions) {
        this.permissions = permissions;
    }

    public boolean isGranted(Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(Object target, int requestCode) {
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        }
    }

    /**
     * True if any of the permissions was denied before without "don't ask again".
     */
    public boolean shouldShowRationale(Object target) {
        for (String permission : permissions) {
            if (target instanceof Fragment ? ((Fragment) target).shouldShowRequestPermissionRationale(permission)
                    : ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-empty result with every permission granted.
     */
    public static boolean arePermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's system settings page, where a permission refused for good can be granted.
     */
    public static void showSettingsScreen(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }
}
