/*
 * Makes FptrOpenShiftUseCase objects for Dagger out of providers for the fiscal printer data
 * source, the account and the error interceptor, holding them until get() runs.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class FptrOpenShiftUseCase_Factory implements Factory<FptrOpenShiftUseCase> {
  private final Provider<FiscalPrinterDataSource> dataSourceProvider;

  /**
   * Account provider, read second when a use case is built.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrOpenShiftUseCase_Factory(Provider<FiscalPrinterDataSource> dataSourceProvider,
                                      Provider<IAccount> accountProvider,
                                      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.accountProvider = accountProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrOpenShiftUseCase get() {
    // Each call builds a new use case, so the data source, account and error interceptor values
    // are fetched again from their providers every time.
    return new FptrOpenShiftUseCase(dataSourceProvider.get(), accountProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<FptrOpenShiftUseCase> create(Provider<FiscalPrinterDataSource> dataSourceProvider, Provider<IAccount> accountProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrOpenShiftUseCase_Factory(dataSourceProvider, accountProvider, errorInterceptorProvider);
  }
}
