/*
 * Yields GetBcsByGeoUseCase objects built from a location data source and an error interceptor.
 * Each get call asks both providers for a value and constructs a new use case, and the static
 * create method wraps the providers in a new factory.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetBcsByGeoUseCase_Factory implements Factory<GetBcsByGeoUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetBcsByGeoUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetBcsByGeoUseCase get() {
    // Any geographic input belongs to calls on the returned use case; the factory passes only the
    // two dependencies.
    return new GetBcsByGeoUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetBcsByGeoUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetBcsByGeoUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
