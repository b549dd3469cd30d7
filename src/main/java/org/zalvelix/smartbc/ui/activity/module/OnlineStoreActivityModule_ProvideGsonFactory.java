/*
 * Makes OnlineStoreActivityModule's Gson available to the dependency graph. Because this class
 * keeps no copy, whether callers share one Gson depends on provideGson alone.
 */
package org.zalvelix.smartbc.ui.activity.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps OnlineStoreActivityModule.provideGson as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class OnlineStoreActivityModule_ProvideGsonFactory implements Factory<Gson> {
  private final OnlineStoreActivityModule module;

  public OnlineStoreActivityModule_ProvideGsonFactory(OnlineStoreActivityModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<Gson> create(OnlineStoreActivityModule module) {
    return new OnlineStoreActivityModule_ProvideGsonFactory(module);
  }
}
