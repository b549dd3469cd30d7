/*
 * Provides NavDrawerView to Dagger from a single NavDrawerModule fixed at construction.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;

/**
 * Wraps NavDrawerModule.provideView as a Dagger Factory; the module is asked again on every get().
 */
public final class NavDrawerModule_ProvideViewFactory implements Factory<NavDrawerView> {
  /**
   * Never reassigned, so every get() on this factory asks the same module.
   */
  private final NavDrawerModule module;

  public NavDrawerModule_ProvideViewFactory(NavDrawerModule module) {
    this.module = module;
  }

  @Override
  public NavDrawerView get() {
    // The module's result is returned as it is when non-null; a null throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavDrawerView> create(NavDrawerModule module) {
    return new NavDrawerModule_ProvideViewFactory(module);
  }
}
