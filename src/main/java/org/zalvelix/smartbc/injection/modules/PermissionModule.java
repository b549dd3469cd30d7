/*
 * Describes the runtime permissions the app asks for, one Permission per feature.
 */
package org.zalvelix.smartbc.injection.modules;

import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.Permission;

public class PermissionModule {
    /**
     * Location is the only permission built without the pre-M check, so it always yields a new
     * Permission for ACCESS_FINE_LOCATION.
     */
    Permission provideLocationPermission() {
        return new Permission(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    Permission provideCameraPermission() {
        // When AndroidUtils.isPreAndroidM() is true, the shared Permission.PRE_M_PERMISSION
        // constant is returned instead of a new object; the storage and phone methods follow the
        // same rule.
        if (AndroidUtils.isPreAndroidM())
            return Permission.PRE_M_PERMISSION;

        return new Permission(android.Manifest.permission.CAMERA);
    }

    Permission provideReadStoragePermission() {
        if (AndroidUtils.isPreAndroidM())
            return Permission.PRE_M_PERMISSION;

        return new Permission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    Permission provideWriteStoragePermission() {
        if (AndroidUtils.isPreAndroidM())
            return Permission.PRE_M_PERMISSION;

        return new Permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    Permission provideCallPhonePermission() {
        if (AndroidUtils.isPreAndroidM())
            return Permission.PRE_M_PERMISSION;

        // Phone calls need two permissions, CALL_PHONE and READ_PHONE_STATE, carried together in
        // one Permission.
        return new Permission(new String[]{
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE});
    }

}
