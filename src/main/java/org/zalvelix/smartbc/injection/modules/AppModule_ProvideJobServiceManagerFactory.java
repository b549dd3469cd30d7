/*
 * Supplies a JobServiceManager by delegating each get() to AppModule.provideJobServiceManager,
 * which takes no arguments.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import org.zalvelix.common.interfaces.JobServiceManager;

public final class AppModule_ProvideJobServiceManagerFactory implements Factory<JobServiceManager> {
  private final AppModule module;

  public AppModule_ProvideJobServiceManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JobServiceManager get() {
    JobServiceManager provided = module.provideJobServiceManager();
    // Refusing null here keeps the factory's output non-null for every consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JobServiceManager> create(AppModule module) {
    return new AppModule_ProvideJobServiceManagerFactory(module);
  }
}
