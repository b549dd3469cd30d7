/*
 * Supplies GetInventoryUseCase instances to Dagger from an inventory data source provider and an
 * error interceptor provider.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetInventoryUseCase_Factory implements Factory<GetInventoryUseCase> {
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInventoryUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetInventoryUseCase get() {
    // Builds a new use case on every call, resolving the data source and then the interceptor in
    // constructor order.
    return new GetInventoryUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInventoryUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Only stores the providers, so any failure in resolving them surfaces later, during get().
    return new GetInventoryUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
