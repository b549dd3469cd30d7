/*
 * Supplies RateAppMarketLauncherDialog instances to Dagger, resolving a market launcher and a
 * preferences data source from two providers each time get runs.
 */
package org.zalvelix.smartbc.util.appmarket;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;

public final class RateAppMarketLauncherDialog_Factory
    implements Factory<RateAppMarketLauncherDialog> {
  private final Provider<AppMarketLauncher> launcherProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public RateAppMarketLauncherDialog_Factory(
      Provider<AppMarketLauncher> launcherProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.launcherProvider = launcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RateAppMarketLauncherDialog get() {
    // Both providers are queried on every call, the launcher first, and their results go straight
    // to the dialog constructor in that order; nothing is kept between calls.
    return new RateAppMarketLauncherDialog(launcherProvider.get(), preferencesProvider.get());
  }

  public static Factory<RateAppMarketLauncherDialog> create(
      Provider<AppMarketLauncher> launcherProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new RateAppMarketLauncherDialog_Factory(launcherProvider, preferencesProvider);
  }
}
