/*
 * Creates SeenEventUseCase objects on demand for Dagger from two stored providers, one for the
 * event data source and one for the error interceptor.
 */
package org.zalvelix.smartbc.usecase.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class SeenEventUseCase_Factory implements Factory<SeenEventUseCase> {
  private final Provider<EventDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public SeenEventUseCase_Factory(Provider<EventDataSource> dataSourceProvider,
                                  Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SeenEventUseCase get() {
    // Pulls one value from each provider, in parameter order, and wraps them in a new use case; no
    // instance is kept between calls.
    return new SeenEventUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<SeenEventUseCase> create(Provider<EventDataSource> dataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new SeenEventUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
