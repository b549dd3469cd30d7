/*
 * Builds FptrPrintOrderRefundReceiptUseCase objects for Dagger from six providers: the fiscal
 * printer and sales data sources, two further use cases for saving an order receipt and for
 * checking a printed receipt, the account and the error interceptor. The providers are stored at
 * construction and read only in get(), so this use case is composed from the other use cases at
 * the moment it is requested.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrPrintOrderRefundReceiptUseCase_Factory implements Factory<FptrPrintOrderRefundReceiptUseCase> {
  private final Provider<FiscalPrinterDataSource> printerDataSourceProvider;

  private final Provider<SalesDataSource> salesDataSourceProvider;

  /**
   * Supplies another use case object rather than a data source; how that object is built depends
   * on the provider handed in.
   */
  private final Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

  /**
   * Also supplies a use case, not a data source.
   */
  private final Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrPrintOrderRefundReceiptUseCase_Factory(Provider<FiscalPrinterDataSource> printerDataSourceProvider,
                                                    Provider<SalesDataSource> salesDataSourceProvider,
                                                    Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider,
                                                    Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider,
                                                    Provider<IAccount> accountProvider,
                                                    Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.printerDataSourceProvider = printerDataSourceProvider;
    this.salesDataSourceProvider = salesDataSourceProvider;
    this.fptrSaveOrderReceiptUseCaseProvider = fptrSaveOrderReceiptUseCaseProvider;
    this.fptrCheckPrintedReceiptUseCaseProvider = fptrCheckPrintedReceiptUseCaseProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrPrintOrderRefundReceiptUseCase get() {
    // Calls all six providers, left to right in parameter order, and passes their results to a new
    // use case; any provider that builds without caching, such as a factory like this one,
    // therefore yields new nested use cases on every call.
    return new FptrPrintOrderRefundReceiptUseCase(printerDataSourceProvider.get(), salesDataSourceProvider.get(), fptrSaveOrderReceiptUseCaseProvider.get(), fptrCheckPrintedReceiptUseCaseProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<FptrPrintOrderRefundReceiptUseCase> create(Provider<FiscalPrinterDataSource> printerDataSourceProvider, Provider<SalesDataSource> salesDataSourceProvider, Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider, Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrPrintOrderRefundReceiptUseCase_Factory(printerDataSourceProvider, salesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, accountProvider, errorInterceptorProvider);
  }
}
