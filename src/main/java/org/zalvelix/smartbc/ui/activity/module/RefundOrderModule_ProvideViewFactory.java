/*
 * Exposes the RefundOrderView made by RefundOrderModule to the dependency graph through a single
 * stored module reference.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.RefundOrderView;

/**
 * Wraps RefundOrderModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class RefundOrderModule_ProvideViewFactory implements Factory<RefundOrderView> {
  private final RefundOrderModule module;

  public RefundOrderModule_ProvideViewFactory(RefundOrderModule module) {
    this.module = module;
  }

  @Override
  public RefundOrderView get() {
    // A null view throws NullPointerException with the message below rather than being returned.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; callers see only the Factory interface.
   */
  public static Factory<RefundOrderView> create(RefundOrderModule module) {
    return new RefundOrderModule_ProvideViewFactory(module);
  }
}
