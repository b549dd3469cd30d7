/*
 * Supplies OnlineStoreView to the dependency graph from the OnlineStoreActivityModule passed at
 * construction, the same module that also supplies Gson.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;

/**
 * Wraps OnlineStoreActivityModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class OnlineStoreActivityModule_ProvideViewFactory implements Factory<OnlineStoreView> {
  private final OnlineStoreActivityModule module;

  public OnlineStoreActivityModule_ProvideViewFactory(OnlineStoreActivityModule module) {
    this.module = module;
  }

  @Override
  public OnlineStoreView get() {
    // If provideView returns null, this throws NullPointerException with the given message, so
    // consumers of OnlineStoreView never get null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor and returning the Factory interface.
   */
  public static Factory<OnlineStoreView> create(OnlineStoreActivityModule module) {
    return new OnlineStoreActivityModule_ProvideViewFactory(module);
  }
}
