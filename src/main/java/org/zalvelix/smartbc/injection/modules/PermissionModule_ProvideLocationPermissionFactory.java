/*
 * Wraps PermissionModule.provideLocationPermission as a Factory whose get() rejects a null result
 * with NullPointerException.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.util.Permission;

public final class PermissionModule_ProvideLocationPermissionFactory implements Factory<Permission> {
    private final PermissionModule module;

    public PermissionModule_ProvideLocationPermissionFactory(PermissionModule module) {
        this.module = module;
    }

    @Override
    public Permission get() {
        // Unlike the other permission factories, the result does not depend on the Android
        // version: each call gives a new ACCESS_FINE_LOCATION Permission.
        return Preconditions.checkNotNull(
                module.provideLocationPermission(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Permission> create(PermissionModule module) {
        return new PermissionModule_ProvideLocationPermissionFactory(module);
    }
}
