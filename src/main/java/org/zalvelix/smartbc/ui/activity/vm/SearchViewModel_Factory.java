/*
 * Dagger factory for SearchViewModel. It holds three Providers and builds a new view model on
 * every get().
 */
package org.zalvelix.smartbc.ui.activity.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;

public  final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<SearchInventoryTypeUseCase> searchInventoryTypesProvider;
  private final Provider<SearchUserUseCase> searchUserProvider;

  public SearchViewModel_Factory(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<SearchInventoryTypeUseCase> searchInventoryTypesProvider,
      Provider<SearchUserUseCase> searchUserProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.searchInventoryTypesProvider = searchInventoryTypesProvider;
    this.searchUserProvider = searchUserProvider;
  }

  @Override
  public  SearchViewModel get() {
    // The executor is resolved here, at construction. The two use-case Providers are passed
    // through unresolved, so SearchViewModel decides when and how often to obtain those use cases.
    return new SearchViewModel(
      useCaseExecutorProvider.get(), searchInventoryTypesProvider, searchUserProvider);
  }

  public static  Factory<SearchViewModel> create(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<SearchInventoryTypeUseCase> searchInventoryTypesProvider,
      Provider<SearchUserUseCase> searchUserProvider) {
    // Unlike a singleton factory, each call builds a new factory around the given Providers.
    return new SearchViewModel_Factory(
        useCaseExecutorProvider, searchInventoryTypesProvider, searchUserProvider);
  }
}
