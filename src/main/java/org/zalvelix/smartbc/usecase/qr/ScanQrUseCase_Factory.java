/*
 * Builds ScanQrUseCase objects from a QR data source provider and an error interceptor provider.
 * Both providers are resolved on every get() call, and a new use case results each time.
 */
package org.zalvelix.smartbc.usecase.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ScanQrUseCase_Factory implements Factory<ScanQrUseCase> {
  private final Provider<QrDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ScanQrUseCase_Factory(
      Provider<QrDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ScanQrUseCase get() {
    // The argument order is data source, then interceptor, matching the ScanQrUseCase constructor.
    return new ScanQrUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<ScanQrUseCase> create(
      Provider<QrDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ScanQrUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
