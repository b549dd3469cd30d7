/*
 * Exposes the module method provideWorkerScheduler as a TaskScheduler factory, invoking the module
 * on every get and rejecting null.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseExecutorModule_ProvideWorkerSchedulerFactory implements Factory<TaskScheduler> {
  private final UseCaseExecutorModule module;

  public UseCaseExecutorModule_ProvideWorkerSchedulerFactory(UseCaseExecutorModule module) {  
    this.module = module;
  }

  @Override
  public TaskScheduler get() {    
    // Nothing is cached here, so each call reaches the module; a null return fails at once with
    // NullPointerException instead of flowing into dependents.
    return Preconditions.checkNotNull(
        module.provideWorkerScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskScheduler> create(UseCaseExecutorModule module) {
    return new UseCaseExecutorModule_ProvideWorkerSchedulerFactory(module);
  }
}
