/*
 * Supplies a QrDataSource to the dependency graph. Each get() takes a SmartSpaceService and a
 * Retrofit from their providers, passes them to DataSourceModule.provideQrDataSource, and returns
 * the result. create() builds the factory from the module and both providers.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideQrDataSourceFactory
    implements Factory<QrDataSource> {
  private final DataSourceModule module;

  private final Provider<SmartSpaceService> apiProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourceModule_ProvideQrDataSourceFactory(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QrDataSource get() {
    // Nothing is cached, so every call resolves both providers and calls the module method again.
    // A null result throws NullPointerException with the message below, so it fails here rather
    // than at the injection site.
    return Preconditions.checkNotNull(
        module.provideQrDataSource(apiProvider.get(), retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrDataSource> create(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DataSourceModule_ProvideQrDataSourceFactory(
        module, apiProvider, retrofitProvider);
  }
}
