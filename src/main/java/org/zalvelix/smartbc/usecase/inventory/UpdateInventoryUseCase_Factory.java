/*
 * Supplies UpdateInventoryUseCase instances to Dagger by resolving an inventory data source and an
 * error interceptor on each get() call.
 */
package org.zalvelix.smartbc.usecase.inventory;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateInventoryUseCase_Factory implements Factory<UpdateInventoryUseCase> {
  /**
   * Held unresolved, so lookup happens per get() call rather than at factory construction.
   */
  private final Provider<InventoryDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateInventoryUseCase_Factory(Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateInventoryUseCase get() {
    // Nothing is cached here: every call yields a new use case built from whatever the providers
    // return at that moment.
    return new UpdateInventoryUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<UpdateInventoryUseCase> create(
      Provider<InventoryDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateInventoryUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
