/*
 * Supplies an Activity by calling MainActivityModule.providesActivity on every get; the factory
 * holds only the module.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidesActivityFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public Activity get() {  
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidesActivityFactory(module);
  }
}
