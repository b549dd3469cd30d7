/*
 * Supplies RestoreServiceProviderUseCase objects to Dagger. The use case takes the account, a
 * UserC300Storage, a location data source and an error interceptor. It is the only factory here
 * built on LocationDataSource. The constructor stores each provider, and get() resolves them.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class RestoreServiceProviderUseCase_Factory
    implements Factory<RestoreServiceProviderUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<UserC300Storage> userC300StorageProvider;

  /**
   * This provider yields a LocationDataSource, not the UserDataSource held by the same-named
   * fields in the other user factories.
   */
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public RestoreServiceProviderUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.userC300StorageProvider = userC300StorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public RestoreServiceProviderUseCase get() {
    // Makes four lookups per call, in the constructor's parameter order, and creates a new use
    // case each time.
    return new RestoreServiceProviderUseCase(
        accountProvider.get(),
        userC300StorageProvider.get(),
        dataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<RestoreServiceProviderUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new RestoreServiceProviderUseCase_Factory(
        accountProvider, userC300StorageProvider, dataSourceProvider, errorInterceptorProvider);
  }
}
