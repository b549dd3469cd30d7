/*
 * Builds FptrSaveOrderReceiptUseCase instances for Dagger by holding one provider per constructor
 * dependency and resolving all three each time get() is called.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class FptrSaveOrderReceiptUseCase_Factory implements Factory<FptrSaveOrderReceiptUseCase> {
  /**
   * Providers are stored unresolved, so each dependency is looked up only when get() runs, not
   * when the factory is built.
   */
  private final Provider<SalesDataSource> salesDataSourceProvider;

  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public FptrSaveOrderReceiptUseCase_Factory(Provider<SalesDataSource> salesDataSourceProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.salesDataSourceProvider = salesDataSourceProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public FptrSaveOrderReceiptUseCase get() {
    // Every call constructs a new use case. The providers are queried in constructor-argument
    // order: sales data, preferences, then the error interceptor. Whether they hand back shared
    // objects depends on their own bindings.
    return new FptrSaveOrderReceiptUseCase(salesDataSourceProvider.get(), preferencesDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<FptrSaveOrderReceiptUseCase> create(
      Provider<SalesDataSource> salesDataSourceProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new FptrSaveOrderReceiptUseCase_Factory(salesDataSourceProvider, preferencesDataSourceProvider, errorInterceptorProvider);
  }
}
