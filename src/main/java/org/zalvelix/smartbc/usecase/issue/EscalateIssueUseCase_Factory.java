/*
 * Supplies EscalateIssueUseCase instances to Dagger, resolving an issue data source, the attribute
 * value fetcher and an error interceptor each time one is requested.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class EscalateIssueUseCase_Factory implements Factory<EscalateIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  /**
   * IssueAttributeValueFetcher lives in this package and is the same type the inventory issue-type
   * factory imports.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public EscalateIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public EscalateIssueUseCase get() {
    // Builds a new use case per call; providers are queried data source, fetcher, interceptor,
    // matching constructor order.
    return new EscalateIssueUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<EscalateIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static equivalent of the constructor; no provider is called until get().
    return new EscalateIssueUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
