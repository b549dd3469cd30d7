/*
 * Creates GetResolvedIssuesUseCase objects on request. It keeps a Provider for the issue data
 * source and one for the error interceptor, and resolves neither until get().
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetResolvedIssuesUseCase_Factory implements Factory<GetResolvedIssuesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Stores the arguments in the order in which get() later passes them to the use case
   * constructor.
   */
  public GetResolvedIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetResolvedIssuesUseCase get() {
    return new GetResolvedIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Returns the factory typed as Factory, built from the same two providers.
   */
  public static Factory<GetResolvedIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetResolvedIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
