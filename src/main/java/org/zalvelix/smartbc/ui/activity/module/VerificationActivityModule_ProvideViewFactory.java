/*
 * Supplies the VerificationView that VerificationPresenter_Factory consumes, delegating to the
 * VerificationActivityModule given at construction.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.VerificationView;

/**
 * Wraps VerificationActivityModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class VerificationActivityModule_ProvideViewFactory implements Factory<VerificationView> {
  private final VerificationActivityModule module;

  public VerificationActivityModule_ProvideViewFactory(VerificationActivityModule module) {
    this.module = module;
  }

  @Override
  public VerificationView get() {
    // A null view from the module throws NullPointerException with the given message instead of
    // reaching the presenter's factory.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor, returning the Factory interface.
   */
  public static Factory<VerificationView> create(VerificationActivityModule module) {
    return new VerificationActivityModule_ProvideViewFactory(module);
  }
}
