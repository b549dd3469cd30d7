/*
 * Supplies FptrPrintOrderSaleReceiptUseCase objects to Dagger. It holds six providers, for the
 * fiscal printer data source, the sales data source, the save-order-receipt and
 * check-printed-receipt use cases, the account and the error interceptor, and resolves none of
 * them until get() is called, so two use cases are pulled in as dependencies of this one each time
 * it is built.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrPrintOrderSaleReceiptUseCase_Factory implements Factory<FptrPrintOrderSaleReceiptUseCase> {
  private final Provider<FiscalPrinterDataSource> printerDataSourceProvider;

  private final Provider<SalesDataSource> salesDataSourceProvider;

  /**
   * Provider of a use case, not of data; its value is passed as the third constructor argument.
   */
  private final Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

  /**
   * Provider of the check-printed-receipt use case, passed fourth.
   */
  private final Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrPrintOrderSaleReceiptUseCase_Factory(Provider<FiscalPrinterDataSource> printerDataSourceProvider,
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
  public FptrPrintOrderSaleReceiptUseCase get() {
    // Every call asks each of the six providers for a value, in parameter order, and returns a new
    // use case; when a provider is itself an uncached factory, the nested use case is rebuilt too.
    return new FptrPrintOrderSaleReceiptUseCase(printerDataSourceProvider.get(), salesDataSourceProvider.get(), fptrSaveOrderReceiptUseCaseProvider.get(), fptrCheckPrintedReceiptUseCaseProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same six providers.
   */
  public static Factory<FptrPrintOrderSaleReceiptUseCase> create(Provider<FiscalPrinterDataSource> printerDataSourceProvider, Provider<SalesDataSource> salesDataSourceProvider, Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider, Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrPrintOrderSaleReceiptUseCase_Factory(printerDataSourceProvider, salesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, accountProvider, errorInterceptorProvider);
  }
}
