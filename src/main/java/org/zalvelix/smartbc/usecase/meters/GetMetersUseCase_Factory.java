/*
 * Builds GetMetersUseCase objects from providers for the meters data source, the event data
 * source, a DomainMetersComposer and the error interceptor. Construction only stores the
 * providers. Every get() call resolves all four in constructor order and passes them to a new use
 * case. Whether two calls share the same data sources depends entirely on how those providers were
 * bound.
 */
package org.zalvelix.smartbc.usecase.meters;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetMetersUseCase_Factory implements Factory<GetMetersUseCase> {
  private final Provider<MetersDataSource> dataSourceProvider;

  private final Provider<EventDataSource> eventDataSourceProvider;

  /**
   * The composer comes from its own provider, so it can be supplied by
   * DomainMetersComposer_Factory or any other source of DomainMetersComposer.
   */
  private final Provider<DomainMetersComposer> domainMetersComposerProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetMetersUseCase_Factory(
      Provider<MetersDataSource> dataSourceProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<DomainMetersComposer> domainMetersComposerProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.eventDataSourceProvider = eventDataSourceProvider;
    this.domainMetersComposerProvider = domainMetersComposerProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetMetersUseCase get() {
    // The four providers are asked once each per call, in this order. The order has to match the
    // parameter order of GetMetersUseCase's constructor.
    return new GetMetersUseCase(
        dataSourceProvider.get(),
        eventDataSourceProvider.get(),
        domainMetersComposerProvider.get(),
        errorInterceptorProvider.get());
  }

  /**
   * Wraps the constructor so callers depend only on the Factory interface.
   */
  public static Factory<GetMetersUseCase> create(
      Provider<MetersDataSource> dataSourceProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<DomainMetersComposer> domainMetersComposerProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetMetersUseCase_Factory(
        dataSourceProvider,
        eventDataSourceProvider,
        domainMetersComposerProvider,
        errorInterceptorProvider);
  }
}
