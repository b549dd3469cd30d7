/*
 * Supplies DeleteOrderLineUseCase objects to Dagger from a sales data source provider and an error
 * interceptor provider. The constructor only stores the providers, so nothing is resolved until
 * get() runs.
 */
package org.zalvelix.smartbc.usecase.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class DeleteOrderLineUseCase_Factory implements Factory<DeleteOrderLineUseCase> {
  private final Provider<SalesDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public DeleteOrderLineUseCase_Factory(
      Provider<SalesDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public DeleteOrderLineUseCase get() {
    // Each call resolves both providers again and builds a new use case. Whether two use cases
    // share a dependency depends on how that provider is bound.
    return new DeleteOrderLineUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<DeleteOrderLineUseCase> create(
      Provider<SalesDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new DeleteOrderLineUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
