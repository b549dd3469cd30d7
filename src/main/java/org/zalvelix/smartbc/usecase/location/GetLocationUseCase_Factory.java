/*
 * Constructs GetLocationUseCase from a location data source and an error interceptor, both
 * resolved through their providers on each get call. Every call returns a new instance, and the
 * static create method returns a new factory over the same providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetLocationUseCase_Factory implements Factory<GetLocationUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetLocationUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetLocationUseCase get() {
    // If either provider throws, the exception reaches the caller of get and no use case is
    // returned.
    return new GetLocationUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetLocationUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetLocationUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
