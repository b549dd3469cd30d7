/*
 * Builds UpdatePreferencesUseCase by handing it the preferences data source taken from its one
 * stored provider. The provider is read on every get call, and a new use case is built each time.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;

public final class UpdatePreferencesUseCase_Factory implements Factory<UpdatePreferencesUseCase> {
  private final Provider<PreferencesDataSource> datasourceProvider;

  public UpdatePreferencesUseCase_Factory(Provider<PreferencesDataSource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public UpdatePreferencesUseCase get() {
    // Resolving the provider here rather than in the constructor defers the data source lookup
    // until a use case is actually needed.
    return new UpdatePreferencesUseCase(
        datasourceProvider.get());
  }

  public static Factory<UpdatePreferencesUseCase> create(
      Provider<PreferencesDataSource> datasourceProvider) {
    return new UpdatePreferencesUseCase_Factory(datasourceProvider);
  }
}
