/*
 * Creates FptrPrintPartOrderRefundReceiptUseCase objects for Dagger from four providers: the
 * fiscal printer data source, the sales data source, the account and the error interceptor. Unlike
 * the whole-order sale and refund factories, it takes no save-receipt or check-printed use case
 * providers.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrPrintPartOrderRefundReceiptUseCase_Factory implements Factory<FptrPrintPartOrderRefundReceiptUseCase> {
  private final Provider<FiscalPrinterDataSource> printerDataSourceProvider;

  /**
   * Sales data source, passed second, after the printer data source.
   */
  private final Provider<SalesDataSource> salesDataSourceProvider;

  /**
   * Account provider, passed third.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrPrintPartOrderRefundReceiptUseCase_Factory(Provider<FiscalPrinterDataSource> printerDataSourceProvider,
                                                        Provider<SalesDataSource> salesDataSourceProvider,
                                                        Provider<IAccount> accountProvider,
                                                        Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.printerDataSourceProvider = printerDataSourceProvider;
    this.salesDataSourceProvider = salesDataSourceProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrPrintPartOrderRefundReceiptUseCase get() {
    // Reads the four providers left to right and returns a new use case each time; nothing is
    // stored between calls apart from the providers themselves.
    return new FptrPrintPartOrderRefundReceiptUseCase(printerDataSourceProvider.get(), salesDataSourceProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static shortcut matching the constructor.
   */
  public static Factory<FptrPrintPartOrderRefundReceiptUseCase> create(Provider<FiscalPrinterDataSource> printerDataSourceProvider, Provider<SalesDataSource> salesDataSourceProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrPrintPartOrderRefundReceiptUseCase_Factory(printerDataSourceProvider, salesDataSourceProvider, accountProvider, errorInterceptorProvider);
  }
}
