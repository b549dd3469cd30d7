/*
 * Creates UpdateSlaUseCase objects on demand from three stored providers: the issue data source,
 * the attribute value fetcher and the error interceptor. Each get call asks every provider once
 * and builds a fresh use case from the results. The static create method returns a new factory
 * over the same providers, and no dependency is resolved until get is called.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateSlaUseCase_Factory implements Factory<UpdateSlaUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateSlaUseCase_Factory(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateSlaUseCase get() {
    // Any caching of the dependencies is left to the providers, because this line always calls new
    // and keeps no reference to the result.
    return new UpdateSlaUseCase(
        issueDataSourceProvider.get(),
        attributeValueFetcherProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<UpdateSlaUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateSlaUseCase_Factory(
        issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
