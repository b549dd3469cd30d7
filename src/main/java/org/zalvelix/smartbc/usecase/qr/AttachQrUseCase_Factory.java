/*
 * Builds AttachQrUseCase objects from a QR data source provider and an error interceptor provider.
 * Nothing is resolved at construction; each get() call fetches both dependencies.
 */
package org.zalvelix.smartbc.usecase.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class AttachQrUseCase_Factory implements Factory<AttachQrUseCase> {
  private final Provider<QrDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public AttachQrUseCase_Factory(
      Provider<QrDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public AttachQrUseCase get() {
    // Each call returns a distinct AttachQrUseCase. The argument order is data source, then
    // interceptor.
    return new AttachQrUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<AttachQrUseCase> create(
      Provider<QrDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new AttachQrUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
