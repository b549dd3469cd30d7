/*
 * Supplies Retrofit to Dagger by passing a Gson and an OkHttpClient, taken from their providers at
 * each get(), to ExternalNetworkModule.provideC300Retrofit. A null result is rejected with
 * NullPointerException.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each get() builds a C300 Retrofit from the Gson and client supplied at that call.
 */
public final class ExternalNetworkModule_ProvideC300RetrofitFactory implements Factory<Retrofit> {
  private final ExternalNetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ExternalNetworkModule_ProvideC300RetrofitFactory(ExternalNetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the client because Java evaluates arguments left to right. Whether
    // repeated calls share these objects depends on how those providers are scoped.
    return Preconditions.checkNotNull(
        module.provideC300Retrofit(gsonProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ExternalNetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new ExternalNetworkModule_ProvideC300RetrofitFactory(module, gsonProvider, clientProvider);
  }
}
