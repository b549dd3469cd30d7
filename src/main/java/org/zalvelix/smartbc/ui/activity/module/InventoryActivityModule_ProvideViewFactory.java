/*
 * Makes the InventoryView built by InventoryActivityModule available to the dependency graph
 * through one stored module reference.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.InventoryView;

/**
 * Wraps InventoryActivityModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class InventoryActivityModule_ProvideViewFactory implements Factory<InventoryView> {
  private final InventoryActivityModule module;

  public InventoryActivityModule_ProvideViewFactory(InventoryActivityModule module) {
    this.module = module;
  }

  @Override
  public InventoryView get() {
    // If the module returns null, this throws NullPointerException with the given message, so
    // InventoryView consumers never get null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that is equivalent to the constructor and returns the Factory interface.
   */
  public static Factory<InventoryView> create(InventoryActivityModule module) {
    return new InventoryActivityModule_ProvideViewFactory(module);
  }
}
