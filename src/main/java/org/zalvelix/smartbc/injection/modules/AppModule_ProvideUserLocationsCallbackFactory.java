/*
 * Supplies the UserLocationsChangedListener that AppModule.provideUserLocationsCallback builds
 * from a TaskScheduler; each get() resolves the scheduler and passes it along.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public final class AppModule_ProvideUserLocationsCallbackFactory implements Factory<UserLocationsChangedListener> {
  private final AppModule module;
  /**
   * The same TaskScheduler type is an input of
   * AppModule_ProvideOnInvalidateAccountListenerFactory, so both listeners get one shared
   * scheduler if the two providers return the same instance.
   */
  private final Provider<TaskScheduler> schedulerProvider;

  public AppModule_ProvideUserLocationsCallbackFactory(AppModule module, Provider<TaskScheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserLocationsChangedListener get() {
    UserLocationsChangedListener provided = module.provideUserLocationsCallback(schedulerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserLocationsChangedListener> create(AppModule module, Provider<TaskScheduler> schedulerProvider) {
    return new AppModule_ProvideUserLocationsCallbackFactory(module, schedulerProvider);
  }
}
