/*
 * Produces GetEventUseCase objects for Dagger, keeping providers for the event data source and the
 * error interceptor and reading them only when get() is called.
 */
package org.zalvelix.smartbc.usecase.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetEventUseCase_Factory implements Factory<GetEventUseCase> {
  private final Provider<EventDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetEventUseCase_Factory(Provider<EventDataSource> dataSourceProvider,
                                 Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetEventUseCase get() {
    // Constructs a new use case per call, so two calls give two distinct objects even if the
    // providers return shared dependencies.
    return new GetEventUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<GetEventUseCase> create(Provider<EventDataSource> dataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetEventUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
