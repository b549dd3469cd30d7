/*
 * Builds SignInDeviceIdUseCase objects for dependency injection. The four providers are stored
 * when the factory is made and are asked for values only inside get(), so dependencies are
 * resolved each time a use case is requested rather than when the factory is wired. create() is a
 * static shortcut to the constructor that returns the factory typed as Factory.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.IAccount;

public final class SignInDeviceIdUseCase_Factory implements Factory<SignInDeviceIdUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  /**
   * No argument is checked here; a null provider only shows up as a NullPointerException when
   * get() calls it.
   */
  public SignInDeviceIdUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    this.accountProvider = accountProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
  }

  @Override
  public SignInDeviceIdUseCase get() {
    // Builds a new use case on every call; arguments are evaluated left to right, so the providers
    // are queried as account, storage, user data, settings.
    return new SignInDeviceIdUseCase(
        accountProvider.get(),
        accountStorageProvider.get(),
        dataSourceProvider.get(),
        settingsDataSourceProvider.get());
  }

  public static Factory<SignInDeviceIdUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    return new SignInDeviceIdUseCase_Factory(
        accountProvider, accountStorageProvider, dataSourceProvider, settingsDataSourceProvider);
  }
}
