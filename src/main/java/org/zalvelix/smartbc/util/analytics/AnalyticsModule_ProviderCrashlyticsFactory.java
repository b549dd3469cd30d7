/*
 * Supplies the CrashlyticsLogger by calling AnalyticsModule.providerCrashlytics, and rejects a
 * null result.
 */
package org.zalvelix.smartbc.util.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.common.interfaces.CrashlyticsLogger;

public final class AnalyticsModule_ProviderCrashlyticsFactory implements Factory<CrashlyticsLogger> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProviderCrashlyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsLogger get() {
    // Each call asks the module again, so get returns whatever the module creates at that moment.
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providerCrashlytics(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashlyticsLogger> create(AnalyticsModule module) {
    return new AnalyticsModule_ProviderCrashlyticsFactory(module);
  }
}
