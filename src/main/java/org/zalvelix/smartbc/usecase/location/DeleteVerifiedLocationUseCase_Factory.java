/*
 * Supplies DeleteVerifiedLocationUseCase objects that share the exact dependency set of the
 * user-location variant: account, location data source, account storage, the C300 settings removal
 * use case and the error interceptor. Providers are stored unchanged and are only resolved when
 * get is called. Every get produces a new use case from freshly resolved values, and create
 * returns a new factory over the same providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;

public final class DeleteVerifiedLocationUseCase_Factory implements Factory<DeleteVerifiedLocationUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  /**
   * The nested use case is obtained with get, not passed as a provider, so it exists before this
   * use case does.
   */
  private final Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public DeleteVerifiedLocationUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.removeC300SettingsUseCaseProvider = removeC300SettingsUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public DeleteVerifiedLocationUseCase get() {
    // The argument order is fixed by the use case's constructor. Reordering the providers here
    // without changing that constructor would fail to compile where types differ and would
    // silently swap values where they match.
    return new DeleteVerifiedLocationUseCase(
        accountProvider.get(),
        dataSourceProvider.get(),
        accountStorageProvider.get(),
        removeC300SettingsUseCaseProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<DeleteVerifiedLocationUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new DeleteVerifiedLocationUseCase_Factory(
        accountProvider,
        dataSourceProvider,
        accountStorageProvider,
        removeC300SettingsUseCaseProvider,
        errorInterceptorProvider);
  }
}
