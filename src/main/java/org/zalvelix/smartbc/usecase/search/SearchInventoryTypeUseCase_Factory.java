/*
 * Supplies SearchInventoryTypeUseCase objects to Dagger. The use case is built from an inventory
 * data source and an error interceptor, both fetched through stored providers.
 */
package org.zalvelix.smartbc.usecase.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class SearchInventoryTypeUseCase_Factory
    implements Factory<SearchInventoryTypeUseCase> {
  /**
   * Yields an InventoryDataSource, unlike the SalesDataSource held by the sales factories.
   */
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public SearchInventoryTypeUseCase_Factory(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SearchInventoryTypeUseCase get() {
    // Builds a fresh use case on each call. The arguments are resolved left to right: first the
    // data source, then the interceptor.
    return new SearchInventoryTypeUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<SearchInventoryTypeUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new SearchInventoryTypeUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
