/*
 * Builds MakePaymentUseCase objects from a payment data source provider and an error interceptor
 * provider. The providers are stored at construction and resolved again on each get() call.
 */
package org.zalvelix.smartbc.usecase.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class MakePaymentUseCase_Factory implements Factory<MakePaymentUseCase> {
  private final Provider<PaymentDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public MakePaymentUseCase_Factory(
      Provider<PaymentDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public MakePaymentUseCase get() {
    // A new use case is created per call, with the data source first and the interceptor second.
    return new MakePaymentUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<MakePaymentUseCase> create(
      Provider<PaymentDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new MakePaymentUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
