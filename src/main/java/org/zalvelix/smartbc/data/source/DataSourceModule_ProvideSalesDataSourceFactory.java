/*
 * Builds a SalesDataSource on demand. Each get() resolves the SmartSpaceService and Retrofit
 * providers and hands both to DataSourceModule.provideSalesDataSource. create() is the static
 * entry point that wires the module and the two providers.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideSalesDataSourceFactory
    implements Factory<SalesDataSource> {
  private final DataSourceModule module;

  private final Provider<SmartSpaceService> apiProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourceModule_ProvideSalesDataSourceFactory(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesDataSource get() {
    // Nothing is kept between calls, so each get() asks the module for a new result. A null from
    // provideSalesDataSource becomes a NullPointerException here, so injection never receives a
    // null.
    return Preconditions.checkNotNull(
        module.provideSalesDataSource(apiProvider.get(), retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SalesDataSource> create(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DataSourceModule_ProvideSalesDataSourceFactory(
        module, apiProvider, retrofitProvider);
  }
}
