/*
 * Creates GetIssueTypeUseCase objects from three Providers: an IssueDataSource, an
 * IssueAttributeValueFetcher and an ErrorInterceptor. Nothing is resolved until get(), which pulls
 * one value from each provider per call and passes them to the use case constructor in that order.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetIssueTypeUseCase_Factory implements Factory<GetIssueTypeUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  /**
   * Supplies the attribute fetcher, the only dependency here whose type comes from this same
   * package rather than from an import.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetIssueTypeUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Asks every provider again on each call, so whether repeated use cases share dependencies
   * depends on how each provider is scoped.
   */
  @Override
  public GetIssueTypeUseCase get() {
    return new GetIssueTypeUseCase(dataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetIssueTypeUseCase> create(Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetIssueTypeUseCase_Factory(dataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
