/*
 * Feeds ExternalDataSourceModule.provideC300DataSource with four dependencies taken from
 * providers: the C300Service, Retrofit, Gson and ExternalLogger. The constructor and create() only
 * store the providers; nothing is resolved until get(), which resolves all four and returns the
 * repository the module builds.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.smartbcapi.api.C300Service;

import retrofit2.Retrofit;

public final class ExternalDataSourceModule_ProvideC300DataSourceFactory implements Factory<C300DataSource> {
  private final ExternalDataSourceModule module;

  private final Provider<C300Service> apiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ExternalLogger> externalLoggerProvider;

  public ExternalDataSourceModule_ProvideC300DataSourceFactory(ExternalDataSourceModule module, Provider<C300Service> apiProvider, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider, Provider<ExternalLogger> externalLoggerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.externalLoggerProvider = externalLoggerProvider;
  }

  @Override
  public C300DataSource get() {
    // Arguments are resolved in the order api, retrofit, gson, logger; since the module method
    // ends in new C300Repository, every get() yields a distinct repository and the null check
    // cannot fail for the current module body.
    return Preconditions.checkNotNull(
        module.provideC300DataSource(apiProvider.get(), retrofitProvider.get(), gsonProvider.get(), externalLoggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<C300DataSource> create(ExternalDataSourceModule module, Provider<C300Service> apiProvider, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider, Provider<ExternalLogger> externalLoggerProvider) {
    return new ExternalDataSourceModule_ProvideC300DataSourceFactory(module, apiProvider, retrofitProvider, gsonProvider, externalLoggerProvider);
  }
}
