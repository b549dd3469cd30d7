/*
 * Builds GetUnratedIssueUseCase from a Provider of IssueDataSource and a Provider of
 * ErrorInterceptor. It consults both only inside get(), so the factory can be constructed without
 * resolving them.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetUnratedIssueUseCase_Factory implements Factory<GetUnratedIssueUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetUnratedIssueUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Asks the data-source provider, then the interceptor provider, and passes both to a new use
   * case; a null provider raises NullPointerException at this point.
   */
  @Override
  public GetUnratedIssueUseCase get() {
    return new GetUnratedIssueUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetUnratedIssueUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetUnratedIssueUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
