/*
 * Assembles LoginC300UseCase from five dependencies held as providers: the C300 data source, the
 * account, the C300 user storage, the user data source and the error interceptor. Nothing is
 * resolved when the factory is built. Each get resolves all five, left to right in constructor
 * order, and constructs a new use case. The two data source types differ, so swapping
 * c300DataSourceProvider and dataSourceProvider fails to compile rather than wiring the wrong
 * source.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class LoginC300UseCase_Factory implements Factory<LoginC300UseCase> {
  private final Provider<C300DataSource> c300DataSourceProvider;

  private final Provider<IAccount> accountProvider;

  private final Provider<UserC300Storage> userC300StorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public LoginC300UseCase_Factory(
      Provider<C300DataSource> c300DataSourceProvider,
      Provider<IAccount> accountProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.c300DataSourceProvider = c300DataSourceProvider;
    this.accountProvider = accountProvider;
    this.userC300StorageProvider = userC300StorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public LoginC300UseCase get() {
    // If any provider throws, the providers before it have already been resolved and no use case
    // is created.
    return new LoginC300UseCase(
        c300DataSourceProvider.get(),
        accountProvider.get(),
        userC300StorageProvider.get(),
        dataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor.
   */
  public static Factory<LoginC300UseCase> create(
      Provider<C300DataSource> c300DataSourceProvider,
      Provider<IAccount> accountProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new LoginC300UseCase_Factory(
        c300DataSourceProvider,
        accountProvider,
        userC300StorageProvider,
        dataSourceProvider,
        errorInterceptorProvider);
  }
}
