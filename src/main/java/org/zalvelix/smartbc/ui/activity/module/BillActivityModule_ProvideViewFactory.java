/*
 * Exposes the BillActivityView from BillActivityModule to the dependency graph through the Factory
 * interface.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.BillActivityView;

/**
 * Wraps BillActivityModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class BillActivityModule_ProvideViewFactory implements Factory<BillActivityView> {
  private final BillActivityModule module;

  public BillActivityModule_ProvideViewFactory(BillActivityModule module) {
    this.module = module;
  }

  @Override
  public BillActivityView get() {
    // Stops with NullPointerException and the given message when the module returns null, so the
    // view is never injected as null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is the same as the constructor, typed as Factory.
   */
  public static Factory<BillActivityView> create(BillActivityModule module) {
    return new BillActivityModule_ProvideViewFactory(module);
  }
}
