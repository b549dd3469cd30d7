/*
 * Exposes the Activity from IssueHistoryModule.provideActivity to the dependency graph under the
 * Activity type.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps IssueHistoryModule.provideActivity as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class IssueHistoryModule_ProvideActivityFactory implements Factory<Activity> {
  private final IssueHistoryModule module;

  public IssueHistoryModule_ProvideActivityFactory(IssueHistoryModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // Throws NullPointerException with the given message if the module returns null, so no
    // consumer receives a null Activity.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(IssueHistoryModule module) {
    return new IssueHistoryModule_ProvideActivityFactory(module);
  }
}
