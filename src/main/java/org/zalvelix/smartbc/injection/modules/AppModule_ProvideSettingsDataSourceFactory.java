/*
 * Supplies a SettingsDataSource layered on a PreferencesDataSource: each get() resolves
 * preferences from its provider and passes them to AppModule.provideSettingsDataSource.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;

public final class AppModule_ProvideSettingsDataSourceFactory implements Factory<SettingsDataSource> {
  private final AppModule module;
  /**
   * Provider of the underlying preferences, the same type AppModule_ProvidePreferencesFactory
   * yields.
   */
  private final Provider<PreferencesDataSource> preferencesProvider;

  public AppModule_ProvideSettingsDataSourceFactory(AppModule module, Provider<PreferencesDataSource> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsDataSource get() {
    // The preferences are fetched before the module is called, so a failing provider stops the
    // settings source from being built.
    SettingsDataSource provided = module.provideSettingsDataSource(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsDataSource> create(AppModule module, Provider<PreferencesDataSource> preferencesProvider) {
    return new AppModule_ProvideSettingsDataSourceFactory(module, preferencesProvider);
  }
}
