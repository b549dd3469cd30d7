/*
 * Provides GetCurrentLocationUseCase from three dependencies: a user data source, the account
 * storage and an error interceptor. Unlike most of the location factories, it draws on user data
 * and account storage rather than the location data source. The providers are stored by the
 * constructor and resolved in order on every get, and each call yields a new use case. create
 * returns a new factory over the same providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetCurrentLocationUseCase_Factory implements Factory<GetCurrentLocationUseCase> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetCurrentLocationUseCase_Factory(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // The constructor does not check for null, so a missing binding shows up as a
    // NullPointerException in get rather than here.
    this.userDataSourceProvider = userDataSourceProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetCurrentLocationUseCase get() {
    // Storage is resolved fresh for each use case, so any state it holds is whatever the provider
    // returns at that call.
    return new GetCurrentLocationUseCase(
        userDataSourceProvider.get(),
        accountStorageProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<GetCurrentLocationUseCase> create(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetCurrentLocationUseCase_Factory(
        userDataSourceProvider, accountStorageProvider, errorInterceptorProvider);
  }
}
