/*
 * Hands Dagger the Activity from one EventsFeedModule, checked for null on each get().
 */
package org.zalvelix.smartbc.ui.fragment.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps EventsFeedModule.provideActivity as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class EventsFeedModule_ProvideActivityFactory implements Factory<Activity> {
  private final EventsFeedModule module;

  public EventsFeedModule_ProvideActivityFactory(EventsFeedModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // Whatever Activity the module returns is passed on unchanged; a null raises
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the module, the same as calling the constructor.
   */
  public static Factory<Activity> create(EventsFeedModule module) {
    return new EventsFeedModule_ProvideActivityFactory(module);
  }
}
