/*
 * Turns the module method provideExecutor into a factory. On each get it resolves a TaskScheduler
 * from its provider, passes it to the module and rejects a null result. The same module instance
 * serves every call, so any state the module keeps carries across calls.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseExecutorModule_ProvideExecutorFactory implements Factory<UseCaseExecutor> {
  private final UseCaseExecutorModule module;
  private final Provider<TaskScheduler> taskSchedulerProvider;

  public UseCaseExecutorModule_ProvideExecutorFactory(
      UseCaseExecutorModule module, Provider<TaskScheduler> taskSchedulerProvider) {
    this.module = module;
    this.taskSchedulerProvider = taskSchedulerProvider;
  }

  @Override
  public UseCaseExecutor get() {
    // checkNotNull throws a NullPointerException with this message when provideExecutor returns
    // null, because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideExecutor(taskSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCaseExecutor> create(
      UseCaseExecutorModule module, Provider<TaskScheduler> taskSchedulerProvider) {
    return new UseCaseExecutorModule_ProvideExecutorFactory(module, taskSchedulerProvider);
  }
}
