/*
 * Adapts AppModule.provideAccountStorage to Dagger's Factory interface by holding one provider per
 * parameter of that method. Each get() pulls preferences, change listener and Gson from their
 * providers, then passes them to the module, which wraps them in a new AccountLocalStorage. A null
 * result from the module is turned into a NullPointerException with the quoted message.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;

public final class AppModule_ProvideAccountStorageFactory implements Factory<AccountStorage> {
    private final AppModule module;
    private final Provider<PreferencesDataSource> localStorageProvider;
    private final Provider<AccountChangedListener> accountChangedListenerProvider;
    private final Provider<Gson> gsonProvider;

    public AppModule_ProvideAccountStorageFactory(
            AppModule module,
            Provider<PreferencesDataSource> localStorageProvider,
            Provider<AccountChangedListener> accountChangedListenerProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.localStorageProvider = localStorageProvider;
        this.accountChangedListenerProvider = accountChangedListenerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AccountStorage get() {
        // The three providers are queried left to right in the module method's parameter order on
        // every call. Each get() therefore uses whatever each provider returns at that moment, not
        // values captured at construction.
        return Preconditions.checkNotNull(
                module.provideAccountStorage(
                        localStorageProvider.get(),
                        accountChangedListenerProvider.get(),
                        gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountStorage> create(
            AppModule module,
            Provider<PreferencesDataSource> localStorageProvider,
            Provider<AccountChangedListener> accountChangedListenerProvider,
            Provider<Gson> gsonProvider) {
        return new AppModule_ProvideAccountStorageFactory(module, localStorageProvider, accountChangedListenerProvider, gsonProvider);
    }
}
