/*
 * Adapts AppModule.provideBillsPreferences to Dagger's Factory with no dependency providers,
 * because that method reads the module's own application context. Each get() builds a new
 * BillsPreferencesLocalStorage and rejects a null result with NullPointerException.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.common.data.BillsPreferencesDataSource;

public final class AppModule_ProvideBillsPreferencesFactory implements Factory<BillsPreferencesDataSource> {
    private final AppModule module;

    public AppModule_ProvideBillsPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BillsPreferencesDataSource get() {
        return Preconditions.checkNotNull(
                module.provideBillsPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BillsPreferencesDataSource> create(AppModule module) {
        return new AppModule_ProvideBillsPreferencesFactory(module);
    }
}
