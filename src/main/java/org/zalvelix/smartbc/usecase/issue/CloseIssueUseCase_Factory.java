/*
 * Supplies CloseIssueUseCase instances to Dagger from three providers: an issue data source, the
 * attribute value fetcher and an error interceptor.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class CloseIssueUseCase_Factory implements Factory<CloseIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  /**
   * Not every issue factory here takes this provider; CreateIssueUseCase and the issue list use
   * cases take only a data source and an interceptor.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public CloseIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public CloseIssueUseCase get() {
    // Builds a new use case per call, with the three resolved values passed in constructor order.
    return new CloseIssueUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<CloseIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Stores the providers unchanged; nothing is resolved until get().
    return new CloseIssueUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
