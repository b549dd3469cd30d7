/*
 * Supplies GetInProgressIssuesUseCase instances to Dagger from an issue data source provider and
 * an error interceptor provider.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetInProgressIssuesUseCase_Factory implements Factory<GetInProgressIssuesUseCase> {
  /**
   * Kept as a provider, so the data source is fetched on each get() call.
   */
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInProgressIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetInProgressIssuesUseCase get() {
    // Each call returns a newly constructed use case; this factory caches nothing.
    return new GetInProgressIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInProgressIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Stores the given providers unchanged and returns the factory through its interface type.
    return new GetInProgressIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
