/*
 * Hands out GetEventListUseCase objects via Dagger's Factory interface, built from a provider of
 * the event data source and a provider of the error interceptor.
 */
package org.zalvelix.smartbc.usecase.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetEventListUseCase_Factory implements Factory<GetEventListUseCase> {
  private final Provider<EventDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetEventListUseCase_Factory(Provider<EventDataSource> dataSourceProvider,
                                     Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetEventListUseCase get() {
    // A fresh use case is built on every call; the data source provider is read before the error
    // interceptor provider, and whatever each returns is passed straight to the constructor.
    return new GetEventListUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetEventListUseCase> create(Provider<EventDataSource> dataSourceProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetEventListUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
