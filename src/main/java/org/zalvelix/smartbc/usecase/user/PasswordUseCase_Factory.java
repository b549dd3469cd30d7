/*
 * Supplies PasswordUseCase objects to Dagger. It uses the same four dependencies, in the same
 * order, as ConfirmMobileUseCase_Factory: account, account storage, user data source and error
 * interceptor. The constructor only stores the providers, and get() resolves all four at once to
 * build each new use case.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class PasswordUseCase_Factory implements Factory<PasswordUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public PasswordUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public PasswordUseCase get() {
    // All four lookups happen on every call. Two use cases from this factory share a dependency
    // only if its binding hands out the same instance.
    return new PasswordUseCase(
        accountProvider.get(),
        accountStorageProvider.get(),
        dataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<PasswordUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Mirrors the constructor's parameter order.
    return new PasswordUseCase_Factory(
        accountProvider, accountStorageProvider, dataSourceProvider, errorInterceptorProvider);
  }
}
