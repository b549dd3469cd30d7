/*
 * Provides FptrCloseShiftUseCase objects to Dagger using three stored providers: the fiscal
 * printer data source, the account and the error interceptor. Nothing is resolved until get() is
 * called.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrCloseShiftUseCase_Factory implements Factory<FptrCloseShiftUseCase> {
  private final Provider<FiscalPrinterDataSource> dataSourceProvider;

  /**
   * Supplies the IAccount passed as the second constructor argument, between the data source and
   * the error interceptor.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrCloseShiftUseCase_Factory(Provider<FiscalPrinterDataSource> dataSourceProvider,
                                       Provider<IAccount> accountProvider,
                                       Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrCloseShiftUseCase get() {
    // Reads the three providers in order, data source, account, error interceptor, and returns a
    // new use case on every call.
    return new FptrCloseShiftUseCase(dataSourceProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Mirrors the constructor.
   */
  public static Factory<FptrCloseShiftUseCase> create(Provider<FiscalPrinterDataSource> dataSourceProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrCloseShiftUseCase_Factory(dataSourceProvider, accountProvider, errorInterceptorProvider);
  }
}
