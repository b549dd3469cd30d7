/*
 * Builds GetListsStatsUseCase instances for the dependency graph from two stored providers, one
 * for the issue data source and one for the error interceptor. The providers are only queried when
 * get runs, so each call asks both providers for a value and constructs a new use case.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetListsStatsUseCase_Factory implements Factory<GetListsStatsUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetListsStatsUseCase_Factory(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetListsStatsUseCase get() {
    // Both providers are resolved here, left to right, so a scoped binding behind either one
    // yields whatever instance that scope keeps.
    return new GetListsStatsUseCase(
        dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static alternative to the constructor; it only stores the providers and resolves nothing yet.
   */
  public static Factory<GetListsStatsUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetListsStatsUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
