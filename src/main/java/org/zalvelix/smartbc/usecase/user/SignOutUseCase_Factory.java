/*
 * Assembles SignOutUseCase from seven collaborators: analytics, user data, account storage, the
 * Firebase instance wrapper, a notification helper, a job service manager and a use case that
 * removes C300 settings. Providers are held unresolved, and each is queried once per get(), so
 * every sign-out use case receives whatever its providers return at that moment. create() is a
 * static equivalent of the constructor, typed as Factory.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<AccountStorage> storageProvider;

  private final Provider<FirebaseInstance> firebaseInstanceProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * A use case from another package is itself a dependency here, obtained through its provider
   * like the plain services.
   */
  private final Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

  private final Provider<JobServiceManager> jobServiceManagerProvider;

  /**
   * Parameter order must match the argument order in get(); the seven types are distinct, so a
   * mismatch fails to compile rather than crossing dependencies.
   */
  public SignOutUseCase_Factory(
      Provider<Analytics> analyticsProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<AccountStorage> storageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider,
      Provider<JobServiceManager> jobServiceManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.storageProvider = storageProvider;
    this.firebaseInstanceProvider = firebaseInstanceProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.removeC300SettingsUseCaseProvider = removeC300SettingsUseCaseProvider;
    this.jobServiceManagerProvider = jobServiceManagerProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Arguments are evaluated left to right, so the providers are called in declaration order; if
    // one throws, the later providers are not called and no use case is built.
    return new SignOutUseCase(
        analyticsProvider.get(),
        dataSourceProvider.get(),
        storageProvider.get(),
        firebaseInstanceProvider.get(),
        notificationHelperProvider.get(),
        removeC300SettingsUseCaseProvider.get(),
        jobServiceManagerProvider.get());
  }

  public static Factory<SignOutUseCase> create(
      Provider<Analytics> analyticsProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<AccountStorage> storageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider,
      Provider<JobServiceManager> jobServiceManagerProvider) {
    return new SignOutUseCase_Factory(
        analyticsProvider,
        dataSourceProvider,
        storageProvider,
        firebaseInstanceProvider,
        notificationHelperProvider,
        removeC300SettingsUseCaseProvider,
        jobServiceManagerProvider);
  }
}
