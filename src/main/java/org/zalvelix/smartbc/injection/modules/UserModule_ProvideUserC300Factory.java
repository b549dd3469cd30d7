/*
 * Supplies UserC300 values by resolving the storage and account providers and calling
 * UserModule.provideUserC300. Unlike the NetworkModule, PermissionModule and provideUser
 * factories, it applies no Preconditions.checkNotNull, since the module returns null when no
 * record is restored.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.IAccount;

public final class UserModule_ProvideUserC300Factory implements Factory<UserC300> {
    private final UserModule module;

    private final Provider<UserC300Storage> userC300StorageProvider;

    private final Provider<IAccount> accountProvider;

    public UserModule_ProvideUserC300Factory(
            UserModule module,
            Provider<UserC300Storage> userC300StorageProvider,
            Provider<IAccount> accountProvider) {
        this.module = module;
        this.userC300StorageProvider = userC300StorageProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public UserC300 get() {
        // Each get() resolves accountProvider again, so the record is restored for whatever
        // account that provider yields at that moment.
        UserC300 provided = module.provideUserC300(userC300StorageProvider.get(), accountProvider.get());
        return provided;
    }

    public static Factory<UserC300> create(
            UserModule module,
            Provider<UserC300Storage> userC300StorageProvider,
            Provider<IAccount> accountProvider) {
        return new UserModule_ProvideUserC300Factory(
                module, userC300StorageProvider, accountProvider);
    }

    /**
     * Proxies {@link UserModule#provideUserC300(UserC300Storage, IAccount)}.
     */
    public static UserC300 proxyProvideUserC300(
            UserModule instance,
            UserC300Storage userC300Storage,
            IAccount account) {
        // Bypasses the providers: the caller passes the storage and account directly, and null may
        // come back.
        return instance.provideUserC300(userC300Storage, account);
    }
}
