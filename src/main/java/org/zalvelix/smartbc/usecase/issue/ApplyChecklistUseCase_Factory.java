/*
 * Supplies ApplyChecklistUseCase instances to Dagger, combining an issue data source, an
 * IssueAttributeValueFetcher and an error interceptor, all resolved when get() runs.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ApplyChecklistUseCase_Factory implements Factory<ApplyChecklistUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  /**
   * A same-package type, so it needs no import, unlike the two data-layer dependencies.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ApplyChecklistUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ApplyChecklistUseCase get() {
    // Every call creates a new use case. Providers are queried in the constructor's order (data
    // source, fetcher, then interceptor), and their results are passed straight through.
    return new ApplyChecklistUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<ApplyChecklistUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static equivalent of the constructor, typed as the Factory interface.
    return new ApplyChecklistUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
