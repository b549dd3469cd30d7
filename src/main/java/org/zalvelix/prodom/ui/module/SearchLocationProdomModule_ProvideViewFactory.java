/*
 * Adapts SearchLocationProdomModule.provideView to Dagger's Factory interface, rejecting a null
 * result with a NullPointerException carrying the given message.
 */
package org.zalvelix.prodom.ui.module;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.prodom.ui.view.SearchLocationProdomView;

/**
 * Wraps SearchLocationProdomModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class SearchLocationProdomModule_ProvideViewFactory implements Factory<WeakReference<SearchLocationProdomView>> {
  private final SearchLocationProdomModule module;

  public SearchLocationProdomModule_ProvideViewFactory(SearchLocationProdomModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<SearchLocationProdomView> get() {
    // Only the reference object is checked; its referent may already be cleared, so callers still
    // test the result of its get().
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static alternative to the constructor that keeps no cache, so each call builds a new
   * factory.
   */
  public static Factory<WeakReference<SearchLocationProdomView>> create(SearchLocationProdomModule module) {
    return new SearchLocationProdomModule_ProvideViewFactory(module);
  }
}
