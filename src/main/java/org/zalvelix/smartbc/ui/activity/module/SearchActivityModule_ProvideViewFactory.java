/*
 * Hands SearchActivityView from SearchActivityModule to the dependency graph, delegating each
 * request to the module kept since construction.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;

/**
 * Wraps SearchActivityModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class SearchActivityModule_ProvideViewFactory implements Factory<SearchActivityView> {
  private final SearchActivityModule module;

  public SearchActivityModule_ProvideViewFactory(SearchActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchActivityView get() {
    // Throws NullPointerException carrying the given message when the module returns null, so this
    // never yields a null SearchActivityView.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<SearchActivityView> create(SearchActivityModule module) {
    return new SearchActivityModule_ProvideViewFactory(module);
  }
}
