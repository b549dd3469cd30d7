/*
 * Supplies an Activity by calling InventoryActivityModule.providesActivity on every get, so each
 * result is the activity the module was built with.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final InventoryActivityModule module;

  public InventoryActivityModule_ProvidesActivityFactory(InventoryActivityModule module) {  
    this.module = module;
  }

  @Override
  public Activity get() {  
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(InventoryActivityModule module) {  
    return new InventoryActivityModule_ProvidesActivityFactory(module);
  }
}
