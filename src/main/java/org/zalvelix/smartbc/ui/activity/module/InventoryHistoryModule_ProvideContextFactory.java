/*
 * Binds the Activity returned by InventoryHistoryModule.provideContext, so the graph offers it
 * under the Activity type rather than Context.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps InventoryHistoryModule.provideContext as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class InventoryHistoryModule_ProvideContextFactory implements Factory<Activity> {
  private final InventoryHistoryModule module;

  public InventoryHistoryModule_ProvideContextFactory(InventoryHistoryModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // If the module returns a null Activity, the call stops with NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(InventoryHistoryModule module) {
    return new InventoryHistoryModule_ProvideContextFactory(module);
  }
}
