/*
 * Adapts ExternalNetworkModule.provideC300OkhttpClient to a Factory<OkHttpClient>, resolving the
 * UserC300 from its provider on each get() call.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;

public final class ExternalNetworkModule_ProvideC300OkhttpClientFactory implements Factory<OkHttpClient> {
  private final ExternalNetworkModule module;

  private final Provider<UserC300> userC300Provider;

  public ExternalNetworkModule_ProvideC300OkhttpClientFactory(ExternalNetworkModule module, Provider<UserC300> userC300Provider) {
    this.module = module;
    this.userC300Provider = userC300Provider;
  }

  @Override
  public OkHttpClient get() {
    // The resolved user is captured by the client's interceptor here, so a client obtained from
    // this call keeps reading the cookie of that same user object even if the provider later
    // returns a different user.
    return Preconditions.checkNotNull(
        module.provideC300OkhttpClient(userC300Provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ExternalNetworkModule module, Provider<UserC300> userC300Provider) {
    return new ExternalNetworkModule_ProvideC300OkhttpClientFactory(module, userC300Provider);
  }
}
