/*
 * Exposes NetworkModule.provideBaseUrl as a String factory that reads the settings provider and
 * rejects a null URL.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;

public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
    private final NetworkModule module;

    private final Provider<SettingsDataSource> settingsDataSourceProvider;

    public NetworkModule_ProvideBaseUrlFactory(
            NetworkModule module, Provider<SettingsDataSource> settingsDataSourceProvider) {
        this.module = module;
        this.settingsDataSourceProvider = settingsDataSourceProvider;
    }

    @Override
    public String get() {
        // Resolves the settings source and the URL afresh on every get(), so a changed setting
        // shows up on the next call; a null URL raises NullPointerException with the message
        // given.
        return Preconditions.checkNotNull(
                module.provideBaseUrl(settingsDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            NetworkModule module, Provider<SettingsDataSource> settingsDataSourceProvider) {
        return new NetworkModule_ProvideBaseUrlFactory(module, settingsDataSourceProvider);
    }
}
