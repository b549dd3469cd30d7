/*
 * Dagger factory that gets a Handler from SearchLocationProdomModule each time it is asked for
 * one.
 */
package org.zalvelix.prodom.ui.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchLocationProdomModule_ProvideHandlerFactory implements Factory<Handler> {
  private final SearchLocationProdomModule module;

  public SearchLocationProdomModule_ProvideHandlerFactory(SearchLocationProdomModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Calls the module on every get() and keeps nothing between calls. If the module returns null,
    // this throws NullPointerException with the message shown instead of handing null on.
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(SearchLocationProdomModule module) {
    return new SearchLocationProdomModule_ProvideHandlerFactory(module);
  }
}
