/*
 * Adapts NetworkModule.provideApi to a Factory: get() pulls a Retrofit from retrofitProvider, asks
 * the module for the service and throws NullPointerException with the given message if the result
 * is null.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiFactory implements Factory<SmartSpaceService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SmartSpaceService get() {
        // Nothing is cached here; each get() calls provideApi again and gets a new proxy.
        return Preconditions.checkNotNull(
                module.provideApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SmartSpaceService> create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideApiFactory(module, retrofitProvider);
    }
}
