/*
 * Exposes ExternalDataSourceModule.provideExternalLogger as a Factory<ExternalLogger>, resolving
 * the SmartSpaceService and SettingsDataSource from their providers on each get() call.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

public final class ExternalDataSourceModule_ProvideExternalLoggerFactory implements Factory<ExternalLogger> {
  private final ExternalDataSourceModule module;

  private final Provider<SmartSpaceService> apiProvider;

  /**
   * Settings are held as a provider, not a value, so no settings lookup happens until get() runs.
   */
  private final Provider<SettingsDataSource> settingsProvider;

  public ExternalDataSourceModule_ProvideExternalLoggerFactory(ExternalDataSourceModule module, Provider<SmartSpaceService> apiProvider, Provider<SettingsDataSource> settingsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ExternalLogger get() {
    // Because the settings provider is queried per call, each get() builds a new
    // ExternalLoggerImpl whose three logging flags reflect the settings at that moment, not at
    // factory construction.
    return Preconditions.checkNotNull(
        module.provideExternalLogger(apiProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalLogger> create(ExternalDataSourceModule module, Provider<SmartSpaceService> apiProvider, Provider<SettingsDataSource> settingsProvider) {
    return new ExternalDataSourceModule_ProvideExternalLoggerFactory(module, apiProvider, settingsProvider);
  }
}
