/*
 * Supplies GetInventoryHistoryUseCase instances to Dagger, resolving an inventory data source and
 * an error interceptor on each request.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetInventoryHistoryUseCase_Factory implements Factory<GetInventoryHistoryUseCase> {
  /**
   * Kept as a provider rather than a resolved value, so the lookup is deferred until get() runs.
   */
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInventoryHistoryUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetInventoryHistoryUseCase get() {
    // A new use case is built on every call; nothing is cached in this factory.
    return new GetInventoryHistoryUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInventoryHistoryUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Wraps the given providers unchanged; no provider is called here.
    return new GetInventoryHistoryUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
