/*
 * Provides FptrPrintTestDocumentUseCase objects to Dagger, combining the fiscal printer data
 * source, the account and the error interceptor, each obtained from a provider stored when the
 * factory is made.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrPrintTestDocumentUseCase_Factory implements Factory<FptrPrintTestDocumentUseCase> {
  private final Provider<FiscalPrinterDataSource> dataSourceProvider;

  /**
   * Account provider; its value sits between the data source and the error interceptor in the use
   * case's constructor.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrPrintTestDocumentUseCase_Factory(Provider<FiscalPrinterDataSource> dataSourceProvider,
                                              Provider<IAccount> accountProvider,
                                              Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrPrintTestDocumentUseCase get() {
    // A new use case on every call, with all three providers read again in parameter order.
    return new FptrPrintTestDocumentUseCase(dataSourceProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static alternative to the constructor.
   */
  public static Factory<FptrPrintTestDocumentUseCase> create(Provider<FiscalPrinterDataSource> dataSourceProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrPrintTestDocumentUseCase_Factory(dataSourceProvider, accountProvider, errorInterceptorProvider);
  }
}
