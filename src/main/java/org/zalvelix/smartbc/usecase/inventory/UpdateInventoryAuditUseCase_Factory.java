/*
 * Supplies UpdateInventoryAuditUseCase instances to Dagger, taking the same two dependency kinds
 * as the inventory read use cases: an inventory data source and an error interceptor.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateInventoryAuditUseCase_Factory implements Factory<UpdateInventoryAuditUseCase> {
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateInventoryAuditUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateInventoryAuditUseCase get() {
    // Each call constructs a fresh use case; arguments come out data source first, interceptor
    // second.
    return new UpdateInventoryAuditUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<UpdateInventoryAuditUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static entry point equivalent to the constructor, typed as the Factory interface.
    return new UpdateInventoryAuditUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
