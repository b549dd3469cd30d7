/*
 * Builds GetBannersUseCase from a location data source and an error interceptor. The providers are
 * kept as given and resolved on every get, which always constructs a new use case. The static
 * create method returns a new factory over the same two providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetBannersUseCase_Factory implements Factory<GetBannersUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetBannersUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetBannersUseCase get() {
    // The factory has no state beyond the two providers, so sharing one factory between callers is
    // harmless to the instances it returns.
    return new GetBannersUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetBannersUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetBannersUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
