/*
 * Hands the InventoryEditingView produced by InventoryEditingModule to the dependency graph,
 * keeping the module given at construction for all later calls.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView;

/**
 * Wraps InventoryEditingModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class InventoryEditingModule_ProvideViewFactory implements Factory<InventoryEditingView> {
  private final InventoryEditingModule module;

  public InventoryEditingModule_ProvideViewFactory(InventoryEditingModule module) {
    this.module = module;
  }

  @Override
  public InventoryEditingView get() {
    // A null result from provideView throws NullPointerException with the message below, so this
    // never returns null to the graph.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; typed as Factory so the caller only needs get().
   */
  public static Factory<InventoryEditingView> create(InventoryEditingModule module) {
    return new InventoryEditingModule_ProvideViewFactory(module);
  }
}
