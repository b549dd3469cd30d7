/*
 * Lets the dependency graph obtain the Activity that IssueActivityModule.provideActivity returns,
 * bound under the Activity type.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps IssueActivityModule.provideActivity as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class IssueActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final IssueActivityModule module;

  public IssueActivityModule_ProvideActivityFactory(IssueActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // A null Activity from the module throws NullPointerException with the message below instead
    // of reaching consumers.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<Activity> create(IssueActivityModule module) {
    return new IssueActivityModule_ProvideActivityFactory(module);
  }
}
