/*
 * Produces GetIssueSlaUseCase instances on demand from two stored Providers, one for
 * IssueDataSource and one for ErrorInterceptor, and defers every lookup until get() is called.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetIssueSlaUseCase_Factory implements Factory<GetIssueSlaUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Stores the providers without checking them, so a null argument only surfaces as a
   * NullPointerException when get() dereferences it.
   */
  public GetIssueSlaUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetIssueSlaUseCase get() {
    return new GetIssueSlaUseCase(issueDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Returns a new factory around the same two providers, typed as Factory, with the same effect as
   * the constructor.
   */
  public static Factory<GetIssueSlaUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetIssueSlaUseCase_Factory(issueDataSourceProvider, errorInterceptorProvider);
  }
}
