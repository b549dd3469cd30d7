/*
 * Dagger Factory that builds an OnlineStoreRequestParser from a presenter provider and a Gson
 * provider. Each get call creates a new parser and calls both providers once. The static create
 * method gives the same factory as the constructor.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineStoreRequestParser_Factory implements Factory<OnlineStoreRequestParser> {
  private final Provider<OnlineStorePresenter> presenterProvider;
  private final Provider<Gson> gsonProvider;

  public OnlineStoreRequestParser_Factory(
      Provider<OnlineStorePresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnlineStoreRequestParser get() {
    return new OnlineStoreRequestParser(presenterProvider.get(), gsonProvider.get());
  }

  public static Factory<OnlineStoreRequestParser> create(
      Provider<OnlineStorePresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new OnlineStoreRequestParser_Factory(presenterProvider, gsonProvider);
  }
}
