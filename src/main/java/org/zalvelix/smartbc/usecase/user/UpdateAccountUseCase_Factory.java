/*
 * Builds UpdateAccountUseCase from an account, account storage, a user data source, a
 * SendPushTokenUseCase and an error interceptor. The five providers are kept as given and resolved
 * only inside get(), with one call each per request, in the order of the use case's constructor.
 * create() is a static form of the constructor that returns the Factory interface.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class UpdateAccountUseCase_Factory implements Factory<UpdateAccountUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  /**
   * SendPushTokenUseCase is in this package, so it needs no import; it reaches the update use case
   * through its provider like the other services.
   */
  private final Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateAccountUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.sendPushTokenUseCaseProvider = sendPushTokenUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateAccountUseCase get() {
    // Every call constructs a new use case; a provider that throws stops the build before the
    // providers after it are queried.
    return new UpdateAccountUseCase(
        accountProvider.get(),
        accountStorageProvider.get(),
        dataSourceProvider.get(),
        sendPushTokenUseCaseProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<UpdateAccountUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateAccountUseCase_Factory(
        accountProvider,
        accountStorageProvider,
        dataSourceProvider,
        sendPushTokenUseCaseProvider,
        errorInterceptorProvider);
  }
}
