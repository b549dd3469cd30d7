/*
 * Creates RefuseIssueRatingUseCase objects lazily from a data-source Provider and an
 * error-interceptor Provider, both held as final fields.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class RefuseIssueRatingUseCase_Factory implements Factory<RefuseIssueRatingUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public RefuseIssueRatingUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Pulls the data source, then the interceptor, and wraps them in a new use case; a null provider
   * causes a NullPointerException here rather than at construction.
   */
  @Override
  public RefuseIssueRatingUseCase get() {
    return new RefuseIssueRatingUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static way to obtain the factory, typed as Factory.
   */
  public static Factory<RefuseIssueRatingUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new RefuseIssueRatingUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
