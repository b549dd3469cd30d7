/*
 * Supplies GetInventoryAuditUseCase instances to Dagger from an inventory data source provider and
 * an error interceptor provider.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetInventoryAuditUseCase_Factory implements Factory<GetInventoryAuditUseCase> {
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInventoryAuditUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetInventoryAuditUseCase get() {
    // Each call builds a fresh use case, resolving the data source first and the interceptor
    // second, which matches the constructor's parameter order.
    return new GetInventoryAuditUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInventoryAuditUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static helper with the same effect as the constructor, returning the factory typed as the
    // Factory interface.
    return new GetInventoryAuditUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
