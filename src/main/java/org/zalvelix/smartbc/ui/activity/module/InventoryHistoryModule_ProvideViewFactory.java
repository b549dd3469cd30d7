/*
 * Supplies InventoryHistoryView to the dependency graph by delegating to the
 * InventoryHistoryModule held since construction.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;

/**
 * Wraps InventoryHistoryModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class InventoryHistoryModule_ProvideViewFactory implements Factory<InventoryHistoryView> {
  private final InventoryHistoryModule module;

  public InventoryHistoryModule_ProvideViewFactory(InventoryHistoryModule module) {
    this.module = module;
  }

  @Override
  public InventoryHistoryView get() {
    // Throws NullPointerException with the given message when provideView returns null, so
    // consumers of InventoryHistoryView never receive null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<InventoryHistoryView> create(InventoryHistoryModule module) {
    return new InventoryHistoryModule_ProvideViewFactory(module);
  }
}
