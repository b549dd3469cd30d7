/*
 * Builds a SearchPresenter by fetching a view, an adapter and a search mode from three providers
 * and passing them to SearchActivityModule.providePresenter. Each get repeats all three lookups
 * and calls the module again, which constructs a new presenter each time.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;

public final class SearchActivityModule_ProvidePresenterFactory implements Factory<SearchPresenter> {
  private final SearchActivityModule module;

  private final Provider<SearchActivityView> activityProvider;

  private final Provider<SearchAdapter> adapterProvider;

  /**
   * Yields a boxed Integer that is unboxed to int when passed to providePresenter, so a null from
   * it would throw a NullPointerException there.
   */
  private final Provider<Integer> searchModeProvider;

  public SearchActivityModule_ProvidePresenterFactory(SearchActivityModule module, Provider<SearchActivityView> activityProvider, Provider<SearchAdapter> adapterProvider, Provider<Integer> searchModeProvider) {  
    this.module = module;  
    this.activityProvider = activityProvider;  
    this.adapterProvider = adapterProvider;  
    this.searchModeProvider = searchModeProvider;
  }

  @Override
  public SearchPresenter get() {  
    // Providers are queried in argument order (view, adapter, then mode); the null check covers
    // only the built presenter.
    return Preconditions.checkNotNull(module.providePresenter(activityProvider.get(), adapterProvider.get(), searchModeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(SearchActivityModule module, Provider<SearchActivityView> activityProvider, Provider<SearchAdapter> adapterProvider, Provider<Integer> searchModeProvider) {  
    return new SearchActivityModule_ProvidePresenterFactory(module, activityProvider, adapterProvider, searchModeProvider);
  }
}
