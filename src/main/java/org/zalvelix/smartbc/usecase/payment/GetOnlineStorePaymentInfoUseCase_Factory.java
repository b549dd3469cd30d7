/*
 * Builds GetOnlineStorePaymentInfoUseCase objects from four providers: the payment data source, a
 * GooglePayment, the preferences data source and the error interceptor. Construction only records
 * the providers. Each get() call resolves all four, left to right, and hands them to a new use
 * case.
 */
package org.zalvelix.smartbc.usecase.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.GooglePayment;

public final class GetOnlineStorePaymentInfoUseCase_Factory implements Factory<GetOnlineStorePaymentInfoUseCase> {
  private final Provider<PaymentDataSource> dataSourceProvider;

  /**
   * The GooglePayment dependency is resolved like the others, once per get() call and not at
   * construction.
   */
  private final Provider<GooglePayment> googlePaymentProvider;

  /**
   * Preferences arrive through their own provider, so the use case receives whatever preferences
   * source is bound when get() runs.
   */
  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetOnlineStorePaymentInfoUseCase_Factory(
      Provider<PaymentDataSource> dataSourceProvider,
      Provider<GooglePayment> googlePaymentProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.googlePaymentProvider = googlePaymentProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetOnlineStorePaymentInfoUseCase get() {
    // The argument order has to match the GetOnlineStorePaymentInfoUseCase constructor: payment
    // source, GooglePayment, preferences, then interceptor.
    return new GetOnlineStorePaymentInfoUseCase(
        dataSourceProvider.get(),
        googlePaymentProvider.get(),
        preferencesProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static Factory<GetOnlineStorePaymentInfoUseCase> create(
      Provider<PaymentDataSource> dataSourceProvider,
      Provider<GooglePayment> googlePaymentProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetOnlineStorePaymentInfoUseCase_Factory(
        dataSourceProvider,
        googlePaymentProvider,
        preferencesProvider,
        errorInterceptorProvider);
  }
}
