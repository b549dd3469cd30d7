/*
 * Dagger factory that builds a new BannersPlayerRequestParser from the Gson provider on each
 * get(); create wraps a provider in such a factory.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannersPlayerRequestParser_Factory implements Factory<BannersPlayerRequestParser> {
  private final Provider<Gson> gsonProvider;

  public BannersPlayerRequestParser_Factory(Provider<Gson> gsonProvider) {  
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BannersPlayerRequestParser get() {  
    // Gson is fetched per call, so sharing depends on the provider's scoping.
    return new BannersPlayerRequestParser(gsonProvider.get());
  }

  public static Factory<BannersPlayerRequestParser> create(Provider<Gson> gsonProvider) {  
    return new BannersPlayerRequestParser_Factory(gsonProvider);
  }
}
