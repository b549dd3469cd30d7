/*
 * Supplies GetVerifiedLocationsUseCase built from a location data source and an error interceptor.
 * Both providers are held unchanged and resolved into a new use case on each get call. The static
 * create method is the entry point that returns a new factory over the same two providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetVerifiedLocationsUseCase_Factory implements Factory<GetVerifiedLocationsUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetVerifiedLocationsUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetVerifiedLocationsUseCase get() {
    // Nothing here filters or checks for verified locations; the factory only passes the two
    // resolved dependencies on.
    return new GetVerifiedLocationsUseCase(
        dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetVerifiedLocationsUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetVerifiedLocationsUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
