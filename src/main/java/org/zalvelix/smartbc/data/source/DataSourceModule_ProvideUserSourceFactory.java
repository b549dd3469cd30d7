/*
 * Produces a UserDataSource by passing the current SmartSpaceService and Retrofit from their
 * providers into DataSourceModule.provideUserSource. create() is the static way to build this
 * factory from the module and the two providers.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideUserSourceFactory
    implements Factory<UserDataSource> {
  private final DataSourceModule module;

  private final Provider<SmartSpaceService> apiProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourceModule_ProvideUserSourceFactory(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDataSource get() {
    // Both providers are queried on every get(), and the module method runs each time. If
    // provideUserSource returns null, checkNotNull throws NullPointerException instead of passing
    // the null on.
    return Preconditions.checkNotNull(
        module.provideUserSource(apiProvider.get(), retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataSource> create(
      DataSourceModule module,
      Provider<SmartSpaceService> apiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DataSourceModule_ProvideUserSourceFactory(
        module, apiProvider, retrofitProvider);
  }
}
