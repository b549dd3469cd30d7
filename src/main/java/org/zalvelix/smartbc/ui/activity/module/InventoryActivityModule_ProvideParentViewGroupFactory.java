/*
 * Supplies a ViewGroup by calling InventoryActivityModule.provideParentViewGroup on every get; the
 * factory itself holds only the module and caches nothing.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryActivityModule_ProvideParentViewGroupFactory implements Factory<ViewGroup> {
  private final InventoryActivityModule module;

  public InventoryActivityModule_ProvideParentViewGroupFactory(InventoryActivityModule module) {  
    this.module = module;
  }

  @Override
  public ViewGroup get() {  
    // A null group from the activity makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideParentViewGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewGroup> create(InventoryActivityModule module) {  
    return new InventoryActivityModule_ProvideParentViewGroupFactory(module);
  }
}
