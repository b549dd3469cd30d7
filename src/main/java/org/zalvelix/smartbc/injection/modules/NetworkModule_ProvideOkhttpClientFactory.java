/*
 * Supplies OkHttpClient instances by resolving the settings, account-listener and account
 * providers and passing them to NetworkModule.provideOkhttpClient, refusing a null result. Nothing
 * is cached in this class, so repeated get() calls yield separate clients.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<SettingsDataSource> settingsDataSourceProvider;

    private final Provider<AccountChangedListener> accountChangedListenerProvider;

    private final Provider<IAccount> accountProvider;

    public NetworkModule_ProvideOkhttpClientFactory(
            NetworkModule module,
            Provider<SettingsDataSource> settingsDataSourceProvider,
            Provider<AccountChangedListener> accountChangedListenerProvider,
            Provider<IAccount> accountProvider) {
        this.module = module;
        this.settingsDataSourceProvider = settingsDataSourceProvider;
        this.accountChangedListenerProvider = accountChangedListenerProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get() builds a new client and registers one more callback with the
        // AccountChangedListener. The account captured is whatever accountProvider yields at that
        // moment, and the interceptor keeps reading that same object for every later request.
        return Preconditions.checkNotNull(
                module.provideOkhttpClient(
                        settingsDataSourceProvider.get(),
                        accountChangedListenerProvider.get(),
                        accountProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static Factory<OkHttpClient> create(
            NetworkModule module,
            Provider<SettingsDataSource> settingsDataSourceProvider,
            Provider<AccountChangedListener> accountChangedListenerProvider,
            Provider<IAccount> accountProvider) {
        return new NetworkModule_ProvideOkhttpClientFactory(
                module,
                settingsDataSourceProvider,
                accountChangedListenerProvider,
                accountProvider);
    }
}
