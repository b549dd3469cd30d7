/*
 * Makes GetActionsUseCase objects from a location data source and an error interceptor. Both are
 * held as providers and resolved on each get call into a new use case, and the static create
 * method returns a new factory over the same pair.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetActionsUseCase_Factory implements Factory<GetActionsUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetActionsUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetActionsUseCase get() {
    // No instance is cached, so two get calls yield two separate use cases.
    return new GetActionsUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetActionsUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetActionsUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
