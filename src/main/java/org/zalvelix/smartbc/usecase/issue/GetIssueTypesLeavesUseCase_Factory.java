/*
 * Resolves the three dependencies of GetIssueTypesLeavesUseCase lazily. The constructor only keeps
 * their Providers, and get() pulls a value from each and calls the use case constructor.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetIssueTypesLeavesUseCase_Factory implements Factory<GetIssueTypesLeavesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  /**
   * The same fetcher type is also the middle dependency that the factories for
   * GetIssueTypeUseCase, GetIssueUseCase and ProceedIssueUseCase pass on.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetIssueTypesLeavesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Arguments are evaluated left to right, so the data source is fetched first, then the fetcher,
   * then the error interceptor; a null provider throws NullPointerException here.
   */
  @Override
  public GetIssueTypesLeavesUseCase get() {
    return new GetIssueTypesLeavesUseCase(dataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetIssueTypesLeavesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetIssueTypesLeavesUseCase_Factory(dataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
