/*
 * Supplies GetOrderRefundReceipt objects to Dagger. Each one is built from a sales data source and
 * an error interceptor, both looked up through providers held in final fields.
 */
package org.zalvelix.smartbc.usecase.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetOrderRefundReceipt_Factory implements Factory<GetOrderRefundReceipt> {
  private final Provider<SalesDataSource> salesDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetOrderRefundReceipt_Factory(
      Provider<SalesDataSource> salesDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.salesDataSourceProvider = salesDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetOrderRefundReceipt get() {
    // Builds a new GetOrderRefundReceipt on each call. The data source is resolved before the
    // interceptor, which matches the constructor's parameter order.
    return new GetOrderRefundReceipt(
        salesDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetOrderRefundReceipt> create(
      Provider<SalesDataSource> salesDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static entry point that wraps the two providers without resolving them.
    return new GetOrderRefundReceipt_Factory(salesDataSourceProvider, errorInterceptorProvider);
  }
}
