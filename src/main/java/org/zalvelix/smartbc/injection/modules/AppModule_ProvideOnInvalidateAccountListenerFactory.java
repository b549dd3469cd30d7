/*
 * Supplies the OnLogoutListener that AppModule.provideOnInvalidateAccountListener builds from
 * seven dependencies: Context, AccountStorage, FirebaseInstance, Analytics, JobServiceManager,
 * NotificationHelper and TaskScheduler. Each get() resolves all seven providers and only then
 * calls the module. Three inputs (FirebaseInstance, JobServiceManager, NotificationHelper) match
 * outputs of other factories in this package. The listener it returns is the input of
 * AppModule_ProvideOnInvalidateAccountInterceptorFactory.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public final class AppModule_ProvideOnInvalidateAccountListenerFactory implements Factory<OnLogoutListener> {
  private final AppModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<AccountStorage> accountStorageProvider;
  private final Provider<FirebaseInstance> firebaseInstanceProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<JobServiceManager> jobServiceManagerProvider;
  /**
   * Provider of the NotificationHelper; its type is the output of
   * AppModule_ProvideNotificationHelperFactory.
   */
  private final Provider<NotificationHelper> helperProvider;
  /**
   * Provider of the TaskScheduler, the same type AppModule_ProvideUserLocationsCallbackFactory
   * consumes.
   */
  private final Provider<TaskScheduler> schedulerProvider;

  /**
   * The providers are stored as given. Callers must pass them in this order, since create()
   * forwards them to this constructor by position.
   */
  public AppModule_ProvideOnInvalidateAccountListenerFactory(AppModule module, Provider<Context> ctxProvider, Provider<AccountStorage> accountStorageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider, Provider<Analytics> analyticsProvider, Provider<JobServiceManager> jobServiceManagerProvider,
      Provider<NotificationHelper> helperProvider, Provider<TaskScheduler> schedulerProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.firebaseInstanceProvider = firebaseInstanceProvider;
    this.analyticsProvider = analyticsProvider;
    this.jobServiceManagerProvider = jobServiceManagerProvider;
    this.helperProvider = helperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OnLogoutListener get() {
    // Arguments are evaluated left to right, so the providers run in declaration order. For
    // example, if the third provider (FirebaseInstance) throws, Analytics, JobServiceManager,
    // NotificationHelper and TaskScheduler are never requested and no listener is built.
    OnLogoutListener provided = module.provideOnInvalidateAccountListener(ctxProvider.get(), accountStorageProvider.get(), firebaseInstanceProvider.get(), analyticsProvider.get(), jobServiceManagerProvider.get(), helperProvider.get(), schedulerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder whose parameter order matches the constructor exactly; it adds no validation.
   */
  public static Factory<OnLogoutListener> create(AppModule module, Provider<Context> ctxProvider, Provider<AccountStorage> accountStorageProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider, Provider<Analytics> analyticsProvider, Provider<JobServiceManager> jobServiceManagerProvider,
      Provider<NotificationHelper> helperProvider, Provider<TaskScheduler> schedulerProvider) {
    return new AppModule_ProvideOnInvalidateAccountListenerFactory(module, ctxProvider, accountStorageProvider, firebaseInstanceProvider, analyticsProvider, jobServiceManagerProvider, helperProvider, schedulerProvider);
  }
}
