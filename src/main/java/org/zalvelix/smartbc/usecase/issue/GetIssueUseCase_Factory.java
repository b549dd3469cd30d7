/*
 * Assembles GetIssueUseCase instances from an issue data source, an attribute value fetcher and an
 * error interceptor. Each is obtained through a Provider at the moment get() runs, not when the
 * factory is built.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetIssueUseCase_Factory implements Factory<GetIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Keeps the providers as given, with no null check, in the same order that the use case
   * constructor expects them.
   */
  public GetIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetIssueUseCase get() {
    return new GetIssueUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Returns the factory typed as its Factory interface, for wiring code that does not need the
   * concrete class.
   */
  public static Factory<GetIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetIssueUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
