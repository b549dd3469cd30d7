/*
 * Builds GetSubLocationsUseCase objects whose only dependencies are a location data source and an
 * error interceptor. The factory keeps the two providers, resolves them on every get, and
 * constructs a new use case each time. The static create method returns a new factory over the
 * same providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetSubLocationsUseCase_Factory implements Factory<GetSubLocationsUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetSubLocationsUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetSubLocationsUseCase get() {
    // The arguments follow the use case's constructor order, data source first and interceptor
    // second.
    return new GetSubLocationsUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetSubLocationsUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetSubLocationsUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
