/*
 * Supplies Retrofit to Dagger by pulling a Gson, an OkHttpClient and a base URL from their
 * providers at each get() and passing them to NetworkModule.provideRetrofit. A null result is
 * rejected with NullPointerException and the given message.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a Retrofit from the Gson, client and base URL providers on every get().
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Supplies the base URL string handed to provideRetrofit. It is read again on each get(), not
     * fixed at construction.
     */
    private final Provider<String> baseUrlProvider;

    public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are fetched left to right: Gson, then client, then base URL. Sharing across
        // calls depends only on each provider's own scoping.
        return Preconditions.checkNotNull(
                module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
        return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, baseUrlProvider);
    }
}
