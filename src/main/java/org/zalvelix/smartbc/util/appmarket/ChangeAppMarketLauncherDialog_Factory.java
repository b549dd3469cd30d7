/*
 * Builds a ChangeAppMarketLauncherDialog for Dagger by taking one AppMarketLauncher from the held
 * provider on each get call.
 */
package org.zalvelix.smartbc.util.appmarket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAppMarketLauncherDialog_Factory implements Factory<ChangeAppMarketLauncherDialog> {
  private final Provider<AppMarketLauncher> launcherProvider;

  public ChangeAppMarketLauncherDialog_Factory(Provider<AppMarketLauncher> launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  @Override
  public ChangeAppMarketLauncherDialog get() {
    // Nothing is cached, so each call builds a new dialog around whatever launcher the provider
    // returns at that moment.
    return new ChangeAppMarketLauncherDialog(launcherProvider.get());
  }

  public static Factory<ChangeAppMarketLauncherDialog> create(
      Provider<AppMarketLauncher> launcherProvider) {
    return new ChangeAppMarketLauncherDialog_Factory(launcherProvider);
  }
}
