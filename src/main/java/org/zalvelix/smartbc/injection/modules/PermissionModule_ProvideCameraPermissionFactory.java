/*
 * Wraps PermissionModule.provideCameraPermission as a Factory whose get() rejects a null result
 * with NullPointerException.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.util.Permission;

public final class PermissionModule_ProvideCameraPermissionFactory implements Factory<Permission> {
    private final PermissionModule module;

    public PermissionModule_ProvideCameraPermissionFactory(PermissionModule module) {
        this.module = module;
    }

    @Override
    public Permission get() {
        // Before M this returns the shared PRE_M_PERMISSION constant, afterwards a new CAMERA
        // Permission per call.
        return Preconditions.checkNotNull(
                module.provideCameraPermission(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Permission> create(PermissionModule module) {
        return new PermissionModule_ProvideCameraPermissionFactory(module);
    }
}
