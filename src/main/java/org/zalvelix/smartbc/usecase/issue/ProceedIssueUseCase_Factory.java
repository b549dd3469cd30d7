/*
 * Builds ProceedIssueUseCase objects from three Providers: the issue data source, the attribute
 * value fetcher and the error interceptor. Each get() call resolves them in that order and
 * constructs a new use case, so the factory itself holds no use case state.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ProceedIssueUseCase_Factory implements Factory<ProceedIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  /**
   * Provider of the same-package fetcher type that IssueAttributeValueFetcher_Factory builds.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Stores the providers without null checks; a null one fails later inside get().
   */
  public ProceedIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ProceedIssueUseCase get() {
    return new ProceedIssueUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static creator with the same argument order as the constructor.
   */
  public static Factory<ProceedIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ProceedIssueUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
