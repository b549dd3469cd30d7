/*
 * Produces IssueAttributeValueFetcher objects from Providers for the inventory, sales and photo
 * data sources; unlike the use-case factories in this package, it takes no ErrorInterceptor. The
 * fetcher it builds is the middle dependency of GetIssueTypeUseCase, GetIssueTypesLeavesUseCase,
 * GetIssueUseCase and ProceedIssueUseCase, whose factories receive that type through a Provider.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.PhotoDataSource;
import org.zalvelix.common.data.SalesDataSource;

public final class IssueAttributeValueFetcher_Factory implements Factory<IssueAttributeValueFetcher> {
  private final Provider<InventoryDataSource> inventoryDataSourceProvider;

  private final Provider<SalesDataSource> salesDataSourceProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  public IssueAttributeValueFetcher_Factory(
      Provider<InventoryDataSource> inventoryDataSourceProvider,
      Provider<SalesDataSource> salesDataSourceProvider,
      Provider<PhotoDataSource> photoDataSourceProvider) {
    this.inventoryDataSourceProvider = inventoryDataSourceProvider;
    this.salesDataSourceProvider = salesDataSourceProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
  }

  /**
   * Resolves the inventory, sales and photo sources in that order and builds a new fetcher on
   * every call.
   */
  @Override
  public IssueAttributeValueFetcher get() {
    return new IssueAttributeValueFetcher(inventoryDataSourceProvider.get(), salesDataSourceProvider.get(), photoDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<IssueAttributeValueFetcher> create(
      Provider<InventoryDataSource> inventoryDataSourceProvider,
      Provider<SalesDataSource> salesDataSourceProvider,
      Provider<PhotoDataSource> photoDataSourceProvider) {
    return new IssueAttributeValueFetcher_Factory(inventoryDataSourceProvider, salesDataSourceProvider, photoDataSourceProvider);
  }
}
