/*
 * Dagger factory for GooglePlayMarketLauncher, which needs no dependencies: create always hands
 * back one shared factory, yet get still builds a new launcher on every call.
 */
package org.zalvelix.smartbc.util.appmarket;

import dagger.internal.Factory;

public final class GooglePlayMarketLauncher_Factory implements Factory<GooglePlayMarketLauncher> {
  private static final GooglePlayMarketLauncher_Factory INSTANCE = new GooglePlayMarketLauncher_Factory();

  @Override
  public GooglePlayMarketLauncher get() {
    return new GooglePlayMarketLauncher();
  }

  public static Factory<GooglePlayMarketLauncher> create() {
    return INSTANCE;
  }
}
