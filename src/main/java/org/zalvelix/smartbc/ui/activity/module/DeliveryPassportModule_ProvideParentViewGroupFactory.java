/*
 * Supplies a ViewGroup by calling DeliveryPassportModule.provideParentViewGroup on every get; the
 * factory holds only the module and caches nothing.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryPassportModule_ProvideParentViewGroupFactory implements Factory<ViewGroup> {
  private final DeliveryPassportModule module;

  public DeliveryPassportModule_ProvideParentViewGroupFactory(DeliveryPassportModule module) {  
    this.module = module;
  }

  @Override
  public ViewGroup get() {  
    // If the activity reports a null group, checkNotNull throws a NullPointerException with this
    // message instead of handing null onward.
    return Preconditions.checkNotNull(module.provideParentViewGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewGroup> create(DeliveryPassportModule module) {  
    return new DeliveryPassportModule_ProvideParentViewGroupFactory(module);
  }
}
