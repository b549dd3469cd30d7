/*
 * Turns ExternalNetworkModule.provideC300Api into a Factory<C300Service>: get() resolves a
 * Retrofit from its provider and asks it to create the C300Service implementation.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbcapi.api.C300Service;

import retrofit2.Retrofit;

public final class ExternalNetworkModule_ProvideC300ApiFactory implements Factory<C300Service> {
  private final ExternalNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExternalNetworkModule_ProvideC300ApiFactory(ExternalNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public C300Service get() {
    // Retrofit.create returns a new proxy object on each call and never null, so this check does
    // not fire for the current module body.
    return Preconditions.checkNotNull(
        module.provideC300Api(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<C300Service> create(ExternalNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ExternalNetworkModule_ProvideC300ApiFactory(module, retrofitProvider);
  }
}
