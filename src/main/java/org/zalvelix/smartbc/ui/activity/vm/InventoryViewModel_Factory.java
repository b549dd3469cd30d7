/*
 * Dagger factory that creates a new InventoryViewModel on every get(). The factory itself keeps no
 * state, so create() always hands back one shared instance.
 */
package org.zalvelix.smartbc.ui.activity.vm;

import dagger.internal.Factory;

public final class InventoryViewModel_Factory implements Factory<InventoryViewModel> {
  private static final InventoryViewModel_Factory INSTANCE =
      new InventoryViewModel_Factory();

  @Override
  public InventoryViewModel get() {
    return new InventoryViewModel();
  }

  public static Factory<InventoryViewModel> create() {
    return INSTANCE;
  }
}
