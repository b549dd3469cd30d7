/*
 * Supplies a ViewGroup by calling InventoryEditingModule.provideAttributesViewGroup on every get;
 * the factory holds only the module and caches nothing.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryEditingModule_ProvideAttributesViewGroupFactory implements Factory<ViewGroup> {
  private final InventoryEditingModule module;

  public InventoryEditingModule_ProvideAttributesViewGroupFactory(InventoryEditingModule module) {  
    this.module = module;
  }

  @Override
  public ViewGroup get() {  
    // A null group from the activity makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideAttributesViewGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewGroup> create(InventoryEditingModule module) {  
    return new InventoryEditingModule_ProvideAttributesViewGroupFactory(module);
  }
}
