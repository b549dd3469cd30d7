/*
 * Builds FptrCheckSendReceiptUseCase objects for Dagger from a fiscal printer data source provider
 * and an error interceptor provider, both fixed at construction.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class FptrCheckSendReceiptUseCase_Factory implements Factory<FptrCheckSendReceiptUseCase> {
  private final Provider<FiscalPrinterDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrCheckSendReceiptUseCase_Factory(Provider<FiscalPrinterDataSource> dataSourceProvider,
                                             Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrCheckSendReceiptUseCase get() {
    // No caching here: every call yields a new use case, taking the data source first and the
    // error interceptor second from their providers.
    return new FptrCheckSendReceiptUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static way to get a factory, the same as the constructor.
   */
  public static Factory<FptrCheckSendReceiptUseCase> create(Provider<FiscalPrinterDataSource> dataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrCheckSendReceiptUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
