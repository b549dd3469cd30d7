/*
 * Lets the dependency graph obtain DeliveryPassportView by delegating to the single
 * DeliveryPassportModule passed at construction.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView;

/**
 * Wraps DeliveryPassportModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class DeliveryPassportModule_ProvideViewFactory implements Factory<DeliveryPassportView> {
  private final DeliveryPassportModule module;

  public DeliveryPassportModule_ProvideViewFactory(DeliveryPassportModule module) {
    this.module = module;
  }

  @Override
  public DeliveryPassportView get() {
    // A null view from the module is turned into a NullPointerException carrying the message
    // below, instead of being passed on to consumers.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the result is typed as Factory so callers depend only on get().
   */
  public static Factory<DeliveryPassportView> create(DeliveryPassportModule module) {
    return new DeliveryPassportModule_ProvideViewFactory(module);
  }
}
