/*
 * Produces RemoveC300SettingsUseCase from four providers: account, bills preferences data source,
 * C300 user storage and error interceptor. The factory only stores the providers; each get
 * resolves all four in constructor order and builds a new use case. The account and storage
 * providers have the same types as those taken by the login and restore-session factories, so
 * whether these use cases share state depends on how those bindings are scoped.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class RemoveC300SettingsUseCase_Factory implements Factory<RemoveC300SettingsUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<BillsPreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<UserC300Storage> userC300StorageProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public RemoveC300SettingsUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<BillsPreferencesDataSource> preferencesDataSourceProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.userC300StorageProvider = userC300StorageProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public RemoveC300SettingsUseCase get() {
    // Arguments are positional, so this order must follow the constructor's parameter order; all
    // four types differ, so a mismatch fails to compile.
    return new RemoveC300SettingsUseCase(
        accountProvider.get(),
        preferencesDataSourceProvider.get(),
        userC300StorageProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static Factory<RemoveC300SettingsUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<BillsPreferencesDataSource> preferencesDataSourceProvider,
      Provider<UserC300Storage> userC300StorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new RemoveC300SettingsUseCase_Factory(
        accountProvider,
        preferencesDataSourceProvider,
        userC300StorageProvider,
        errorInterceptorProvider);
  }
}
