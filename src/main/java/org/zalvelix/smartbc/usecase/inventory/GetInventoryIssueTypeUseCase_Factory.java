/*
 * Supplies GetInventoryIssueTypeUseCase instances to Dagger, combining an inventory data source
 * with the issue-package attribute value fetcher and an error interceptor.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;

public final class GetInventoryIssueTypeUseCase_Factory implements Factory<GetInventoryIssueTypeUseCase> {
  private final Provider<InventoryDataSource> dataSourceProvider;

  /**
   * Uses the same IssueAttributeValueFetcher type that several issue-package factories also
   * require.
   */
  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInventoryIssueTypeUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetInventoryIssueTypeUseCase get() {
    // Each call creates a new use case, querying the three providers in constructor order: data
    // source, fetcher, interceptor.
    return new GetInventoryIssueTypeUseCase(dataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInventoryIssueTypeUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Returns the factory as its Factory interface; no provider is called until get().
    return new GetInventoryIssueTypeUseCase_Factory(dataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
