/*
 * Builds GetBillUseCase objects from providers for the payment data source, the event data source
 * and the error interceptor. The constructor keeps the three providers without resolving them.
 * Each get() call asks every provider once, in constructor order, and constructs a fresh use case,
 * so any sharing of data sources between calls comes only from the providers themselves.
 */
package org.zalvelix.smartbc.usecase.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetBillUseCase_Factory implements Factory<GetBillUseCase> {
  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<EventDataSource> eventDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetBillUseCase_Factory(
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.eventDataSourceProvider = eventDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetBillUseCase get() {
    // The argument order is payment source, then event source, then interceptor, and it must match
    // GetBillUseCase's constructor.
    return new GetBillUseCase(
        paymentDataSourceProvider.get(),
        eventDataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<GetBillUseCase> create(
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetBillUseCase_Factory(
        paymentDataSourceProvider,
        eventDataSourceProvider,
        errorInterceptorProvider);
  }
}
