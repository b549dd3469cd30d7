/*
 * Supplies GetAllIssueTypeUseCase instances to Dagger, pairing an issue data source with the
 * attribute value fetcher and an error interceptor. Its inventory counterpart is built the same
 * way but over an inventory data source.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetAllIssueTypeUseCase_Factory implements Factory<GetAllIssueTypeUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetAllIssueTypeUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetAllIssueTypeUseCase get() {
    // Each call constructs a new use case from the three resolved values in constructor order.
    return new GetAllIssueTypeUseCase(dataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetAllIssueTypeUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static helper equal to the constructor, typed as the Factory interface.
    return new GetAllIssueTypeUseCase_Factory(dataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
