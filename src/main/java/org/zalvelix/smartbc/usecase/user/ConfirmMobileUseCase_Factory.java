/*
 * Supplies ConfirmMobileUseCase objects to Dagger. The use case needs four collaborators: the
 * current account, account storage, a user data source and an error interceptor. Providers for all
 * four are kept in final fields. On each get() call they are resolved together, in the order the
 * use case constructor expects.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class ConfirmMobileUseCase_Factory implements Factory<ConfirmMobileUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ConfirmMobileUseCase_Factory(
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
  public ConfirmMobileUseCase get() {
    // Makes four provider lookups per call. The argument order must match ConfirmMobileUseCase's
    // constructor, and because all four types differ, a reorder fails to compile rather than
    // binding the wrong object.
    return new ConfirmMobileUseCase(
        accountProvider.get(),
        accountStorageProvider.get(),
        dataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<ConfirmMobileUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // The parameter order matches the instance constructor.
    return new ConfirmMobileUseCase_Factory(
        accountProvider, accountStorageProvider, dataSourceProvider, errorInterceptorProvider);
  }
}
