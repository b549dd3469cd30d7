/*
 * Supplies a PreferencesDataSource by delegating each get() to AppModule.providePreferences, which
 * takes no arguments. Its output type feeds the settings and fiscal printer factories in this
 * package.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import org.zalvelix.common.data.PreferencesDataSource;

public final class AppModule_ProvidePreferencesFactory implements Factory<PreferencesDataSource> {
  private final AppModule module;

  public AppModule_ProvidePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferencesDataSource get() {
    PreferencesDataSource provided = module.providePreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreferencesDataSource> create(AppModule module) {
    return new AppModule_ProvidePreferencesFactory(module);
  }
}
