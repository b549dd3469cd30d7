/*
 * Supplies DeleteEventUseCase objects through Dagger's Factory contract from a provider for the
 * event data source and one for the error interceptor.
 */
package org.zalvelix.smartbc.usecase.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class DeleteEventUseCase_Factory implements Factory<DeleteEventUseCase> {
  private final Provider<EventDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public DeleteEventUseCase_Factory(Provider<EventDataSource> dataSourceProvider,
                                    Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public DeleteEventUseCase get() {
    // Each call reads both providers, data source first, and builds a new use case, so this
    // factory caches nothing.
    return new DeleteEventUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static Factory<DeleteEventUseCase> create(Provider<EventDataSource> dataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new DeleteEventUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
