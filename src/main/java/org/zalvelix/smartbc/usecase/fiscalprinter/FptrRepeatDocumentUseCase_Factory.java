/*
 * Supplies FptrRepeatDocumentUseCase objects for Dagger from three providers, for the fiscal
 * printer data source, the account and the error interceptor, none of which is read before get()
 * runs.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrRepeatDocumentUseCase_Factory implements Factory<FptrRepeatDocumentUseCase> {
  /**
   * Fiscal printer data source provider, read first in get().
   */
  private final Provider<FiscalPrinterDataSource> dataSourceProvider;

  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrRepeatDocumentUseCase_Factory(Provider<FiscalPrinterDataSource> dataSourceProvider,
                                           Provider<IAccount> accountProvider,
                                           Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrRepeatDocumentUseCase get() {
    // Builds a fresh use case per call from the current values of the data source, account and
    // error interceptor providers, in that order.
    return new FptrRepeatDocumentUseCase(dataSourceProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<FptrRepeatDocumentUseCase> create(Provider<FiscalPrinterDataSource> dataSourceProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrRepeatDocumentUseCase_Factory(dataSourceProvider, accountProvider, errorInterceptorProvider);
  }
}
