/*
 * Supplies UpdateOrderLineUseCase objects to Dagger from a sales data source provider and an error
 * interceptor provider. This is the same pair of dependencies that DeleteOrderLineUseCase_Factory
 * uses.
 */
package org.zalvelix.smartbc.usecase.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateOrderLineUseCase_Factory implements Factory<UpdateOrderLineUseCase> {
  private final Provider<SalesDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateOrderLineUseCase_Factory(
      Provider<SalesDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateOrderLineUseCase get() {
    // The lookup happens here rather than in the constructor, so every call yields a new use case
    // built from the providers' current results.
    return new UpdateOrderLineUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<UpdateOrderLineUseCase> create(
      Provider<SalesDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateOrderLineUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
