/*
 * Adapts AppModule.provideC300UserStorage to Dagger's Factory interface. Each get() fetches a
 * PreferencesDataSource from its provider and passes it to the module, which pairs it with a
 * freshly created Gson in a new UserC300LocalStorage. A null from the module makes
 * Preconditions.checkNotNull throw NullPointerException. The static create wraps the constructor.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.UserC300Storage;

public final class AppModule_ProvideC300UserStorageFactory implements Factory<UserC300Storage> {
    private final AppModule module;
    private final Provider<PreferencesDataSource> localStorageProvider;

    public AppModule_ProvideC300UserStorageFactory(
            AppModule module, Provider<PreferencesDataSource> localStorageProvider) {
        this.module = module;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public UserC300Storage get() {
        return Preconditions.checkNotNull(
                module.provideC300UserStorage(localStorageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserC300Storage> create(
            AppModule module, Provider<PreferencesDataSource> localStorageProvider) {
        return new AppModule_ProvideC300UserStorageFactory(module, localStorageProvider);
    }
}
