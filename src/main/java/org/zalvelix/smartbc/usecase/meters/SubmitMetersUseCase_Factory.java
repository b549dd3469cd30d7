/*
 * Creates SubmitMetersUseCase objects from a meters data source provider and an error interceptor
 * provider. The providers are stored at construction, and both are resolved on every get() call.
 */
package org.zalvelix.smartbc.usecase.meters;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class SubmitMetersUseCase_Factory implements Factory<SubmitMetersUseCase> {
  private final Provider<MetersDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public SubmitMetersUseCase_Factory(
      Provider<MetersDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SubmitMetersUseCase get() {
    // A new use case is built on each call, with the data source passed first and the interceptor
    // second.
    return new SubmitMetersUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Equivalent to the public constructor, but typed as Factory.
   */
  public static Factory<SubmitMetersUseCase> create(
      Provider<MetersDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new SubmitMetersUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
