/*
 * Supplies SendPushTokenUseCase objects to Dagger from providers of the account, a user data
 * source, account storage and a FirebaseInstance. It is the only factory here that depends on
 * FirebaseInstance, and it passes no error interceptor. All four providers are resolved on each
 * get() call.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;

public final class SendPushTokenUseCase_Factory implements Factory<SendPushTokenUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<FirebaseInstance> firebaseInstanceProvider;

  public SendPushTokenUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider) {
    this.accountProvider = accountProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.firebaseInstanceProvider = firebaseInstanceProvider;
  }

  @Override
  public SendPushTokenUseCase get() {
    // The argument order is account, data source, storage, then Firebase. This differs from
    // PasswordUseCase_Factory, where storage comes before the data source, so the order cannot be
    // copied from there.
    return new SendPushTokenUseCase(
        accountProvider.get(),
        userDataSourceProvider.get(),
        accountStorageProvider.get(),
        firebaseInstanceProvider.get());
  }

  public static Factory<SendPushTokenUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider) {
    // Keeps the same order as the constructor.
    return new SendPushTokenUseCase_Factory(
        accountProvider, userDataSourceProvider, accountStorageProvider, firebaseInstanceProvider);
  }
}
