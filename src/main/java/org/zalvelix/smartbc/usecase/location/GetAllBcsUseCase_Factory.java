/*
 * Produces GetAllBcsUseCase instances from two stored providers, a location data source and an
 * error interceptor. get resolves both and wraps them in a new use case each time, and create is a
 * static shortcut returning a new factory over the same providers.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetAllBcsUseCase_Factory implements Factory<GetAllBcsUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetAllBcsUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetAllBcsUseCase get() {
    // The data source is resolved before the interceptor, so a failure in the first leaves the
    // second unasked.
    return new GetAllBcsUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetAllBcsUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetAllBcsUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
