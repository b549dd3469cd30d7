/*
 * Builds VerifyLocationUseCase objects for Dagger from four providers: the account, the location
 * data source, account storage and the error interceptor. The constructor and create() only store
 * the providers, so no dependency is resolved until get() runs. Each get() call then asks every
 * provider once and builds a new use case from the results.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class VerifyLocationUseCase_Factory implements Factory<VerifyLocationUseCase> {
  /**
   * Providers are kept instead of resolved values, so each get() receives whatever instance its
   * provider returns at that moment.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * No provider is checked here; a null one fails only when get() dereferences it.
   */
  public VerifyLocationUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public VerifyLocationUseCase get() {
    // The values are fetched left to right, account first, and their order must match the
    // VerifyLocationUseCase constructor parameters.
    return new VerifyLocationUseCase(
        accountProvider.get(),
        dataSourceProvider.get(),
        accountStorageProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * The static entry point, equivalent to calling the constructor directly.
   */
  public static Factory<VerifyLocationUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new VerifyLocationUseCase_Factory(
        accountProvider,
        dataSourceProvider,
        accountStorageProvider,
        errorInterceptorProvider);
  }
}
