/*
 * Supplies Analytics by calling AnalyticsModule.provideAnalytics with a Context taken from the
 * given provider, and rejects a null result.
 */
package org.zalvelix.smartbc.util.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.Analytics;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;
  private final Provider<Context> appContextProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Analytics get() {
    // Each get looks up the Context again and builds a new sender. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAnalytics(appContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<Analytics> create(AnalyticsModule module, Provider<Context> appContextProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, appContextProvider);
  }
}
