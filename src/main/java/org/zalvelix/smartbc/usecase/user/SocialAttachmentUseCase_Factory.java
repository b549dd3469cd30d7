/*
 * Builds SocialAttachmentUseCase from an account, a user data source, account storage and an error
 * interceptor, each taken from its provider only when get() runs. The factory keeps no state
 * beyond the four providers, and create() returns it through the Factory interface.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class SocialAttachmentUseCase_Factory implements Factory<SocialAttachmentUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Providers are stored without null checks; a null one fails only when get() dereferences it.
   */
  public SocialAttachmentUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SocialAttachmentUseCase get() {
    // Providers are called left to right in the use case's constructor order, and a new use case
    // is returned every time.
    return new SocialAttachmentUseCase(
        accountProvider.get(),
        dataSourceProvider.get(),
        accountStorageProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<SocialAttachmentUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new SocialAttachmentUseCase_Factory(
        accountProvider, dataSourceProvider, accountStorageProvider, errorInterceptorProvider);
  }
}
