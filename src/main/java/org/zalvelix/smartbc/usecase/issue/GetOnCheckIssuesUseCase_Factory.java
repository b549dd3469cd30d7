/*
 * Supplies GetOnCheckIssuesUseCase instances through Dagger's Factory contract, resolving an
 * IssueDataSource and an ErrorInterceptor from their providers each time get() is invoked.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetOnCheckIssuesUseCase_Factory implements Factory<GetOnCheckIssuesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetOnCheckIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Builds a new use case on each call; the providers decide whether the injected dependencies are
   * reused across calls, not this method.
   */
  @Override
  public GetOnCheckIssuesUseCase get() {
    return new GetOnCheckIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Wraps both providers in a new factory.
   */
  public static Factory<GetOnCheckIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetOnCheckIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
