/*
 * Supplies the IAccount by resolving AccountStorage and calling UserModule.provideUser, rejecting
 * a null account.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;

public final class UserModule_ProvideUserFactory implements Factory<IAccount> {
    private final UserModule module;

    private final Provider<AccountStorage> accountStorageProvider;

    public UserModule_ProvideUserFactory(
            UserModule module, Provider<AccountStorage> accountStorageProvider) {
        this.module = module;
        this.accountStorageProvider = accountStorageProvider;
    }

    @Override
    public IAccount get() {
        // Runs provideUser on every get(), so each call reads storage again and may write a
        // corrected temporary flag back; a null result throws NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(
                module.provideUser(accountStorageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAccount> create(
            UserModule module, Provider<AccountStorage> accountStorageProvider) {
        return new UserModule_ProvideUserFactory(module, accountStorageProvider);
    }
}
