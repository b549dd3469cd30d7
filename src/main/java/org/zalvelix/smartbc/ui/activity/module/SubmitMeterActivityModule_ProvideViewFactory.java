/*
 * Lets the dependency graph obtain SubmitActivityView from SubmitMeterActivityModule. The bound
 * type is SubmitActivityView even though the module's name differs.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;

/**
 * Wraps SubmitMeterActivityModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class SubmitMeterActivityModule_ProvideViewFactory implements Factory<SubmitActivityView> {
  private final SubmitMeterActivityModule module;

  public SubmitMeterActivityModule_ProvideViewFactory(SubmitMeterActivityModule module) {
    this.module = module;
  }

  @Override
  public SubmitActivityView get() {
    // If provideView returns null, this throws NullPointerException with the message below, so
    // consumers never get null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<SubmitActivityView> create(SubmitMeterActivityModule module) {
    return new SubmitMeterActivityModule_ProvideViewFactory(module);
  }
}
