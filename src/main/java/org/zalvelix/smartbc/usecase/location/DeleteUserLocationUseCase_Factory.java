/*
 * Assembles DeleteUserLocationUseCase from five providers: the current account, the location data
 * source, the account storage, the use case that removes C300 settings, and the error interceptor.
 * The constructor and create only store the providers. Each get call resolves all five, in the
 * order the use case's constructor expects, and builds a new instance.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;

public final class DeleteUserLocationUseCase_Factory implements Factory<DeleteUserLocationUseCase> {
  /**
   * Resolved again on every get call, so a use case built later sees whatever account the provider
   * returns at that moment.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  /**
   * Another use case is injected here. It is resolved eagerly through get, so building it, and
   * everything it depends on, happens as part of building this one.
   */
  private final Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public DeleteUserLocationUseCase_Factory(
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
  public DeleteUserLocationUseCase get() {
    // The five values are passed by position, and Java resolves them from first to last; a failure
    // in any provider stops construction before the later ones are asked.
    return new DeleteUserLocationUseCase(
        accountProvider.get(),
        dataSourceProvider.get(),
        accountStorageProvider.get(),
        removeC300SettingsUseCaseProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * create adds nothing beyond the constructor, and it is the path the dependency graph uses to
   * obtain this factory.
   */
  public static Factory<DeleteUserLocationUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<LocationDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new DeleteUserLocationUseCase_Factory(
        accountProvider,
        dataSourceProvider,
        accountStorageProvider,
        removeC300SettingsUseCaseProvider,
        errorInterceptorProvider);
  }
}
