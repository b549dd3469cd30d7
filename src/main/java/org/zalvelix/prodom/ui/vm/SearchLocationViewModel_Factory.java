/*
 * Dagger factory for SearchLocationViewModel. Each get() builds a new view model. It takes the
 * executor out of its provider on every call, but passes the search use case provider itself,
 * unresolved.
 */
package org.zalvelix.prodom.ui.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;

public final class SearchLocationViewModel_Factory implements Factory<SearchLocationViewModel> {
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<SearchLocationUseCase> searchLocationProvider;

  public SearchLocationViewModel_Factory(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<SearchLocationUseCase> searchLocationProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.searchLocationProvider = searchLocationProvider;
  }

  @Override
  public SearchLocationViewModel get() {
    // The executor is resolved now, one instance per view model. The search use case provider is
    // passed on as it is, so the view model decides when and how often to call get() for a use
    // case.
    return new SearchLocationViewModel(
        useCaseExecutorProvider.get(), searchLocationProvider);
  }

  public static Factory<SearchLocationViewModel> create(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<SearchLocationUseCase> searchLocationProvider) {
    return new SearchLocationViewModel_Factory(useCaseExecutorProvider, searchLocationProvider);
  }
}
