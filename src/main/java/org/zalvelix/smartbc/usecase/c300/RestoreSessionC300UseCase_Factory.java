/*
 * Builds RestoreSessionC300UseCase from six providers. Besides the five dependencies the login
 * factory uses, it also takes a UserC300 object directly. Each get resolves all six left to right
 * and constructs a new use case, so the UserC300 is whatever its binding yields at that moment.
 * Building the factory resolves nothing.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class RestoreSessionC300UseCase_Factory implements Factory<RestoreSessionC300UseCase> {
  private final Provider<C300DataSource> c300DataSourceProvider;

  private final Provider<IAccount> accountProvider;

  /**
   * Supplies a UserC300 object itself; it is a binding separate from the storage provider below.
   */
  private final Provider<UserC300> userC300Provider;

  private final Provider<UserC300Storage> userC300StorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public RestoreSessionC300UseCase_Factory(
      Provider<C300DataSource> c300DataSourceProvider,
      Provider<IAccount> accountProvider,
      Provider<UserC300> userC300Provider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.c300DataSourceProvider = c300DataSourceProvider;
    this.accountProvider = accountProvider;
    this.userC300Provider = userC300Provider;
    this.userC300StorageProvider = userC300StorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public RestoreSessionC300UseCase get() {
    // Every dependency is resolved within this call, including the UserC300, so all six must be
    // obtainable whenever the use case is requested, even if it later uses only some of them.
    return new RestoreSessionC300UseCase(
        c300DataSourceProvider.get(),
        accountProvider.get(),
        userC300Provider.get(),
        userC300StorageProvider.get(),
        dataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly.
   */
  public static Factory<RestoreSessionC300UseCase> create(
      Provider<C300DataSource> c300DataSourceProvider,
      Provider<IAccount> accountProvider,
      Provider<UserC300> userC300Provider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new RestoreSessionC300UseCase_Factory(
        c300DataSourceProvider,
        accountProvider,
        userC300Provider,
        userC300StorageProvider,
        dataSourceProvider,
        errorInterceptorProvider);
  }
}
