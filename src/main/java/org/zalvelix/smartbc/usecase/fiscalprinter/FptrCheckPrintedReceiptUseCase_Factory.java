/*
 * Supplies FptrCheckPrintedReceiptUseCase objects for Dagger; unlike the other fiscal printer
 * factories here, it depends on a preferences data source rather than the fiscal printer data
 * source, plus the error interceptor.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class FptrCheckPrintedReceiptUseCase_Factory implements Factory<FptrCheckPrintedReceiptUseCase> {
  /**
   * Source of the preferences data passed as the use case's first constructor argument.
   */
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrCheckPrintedReceiptUseCase_Factory(Provider<PreferencesDataSource> preferencesDataSourceProvider,
                                                Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrCheckPrintedReceiptUseCase get() {
    // Each call reads the preferences provider, then the error interceptor provider, and builds a
    // new use case from them.
    return new FptrCheckPrintedReceiptUseCase(preferencesDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<FptrCheckPrintedReceiptUseCase> create(Provider<PreferencesDataSource> preferencesDataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrCheckPrintedReceiptUseCase_Factory(preferencesDataSourceProvider, errorInterceptorProvider);
  }
}
