/*
 * Builds a FiscalPrinterDataSource from three dependencies. Each get() resolves the application
 * Context, the PreferencesDataSource and the NotificationHelper from their providers, in that
 * order, and passes them to AppModule.provideFiscalPrinterDataSource. Two of those input types are
 * the outputs of the preferences and notification helper factories in this package.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.NotificationHelper;

public final class AppModule_ProvideFiscalPrinterDataSourceFactory implements Factory<FiscalPrinterDataSource> {
  private final AppModule module;
  private final Provider<Context> appContextProvider;
  /**
   * Source of the stored preferences; its type matches what AppModule_ProvidePreferencesFactory
   * produces.
   */
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  public AppModule_ProvideFiscalPrinterDataSourceFactory(AppModule module, Provider<Context> appContextProvider, Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public FiscalPrinterDataSource get() {
    // Providers are called left to right before the module method runs, so an exception from any
    // of them stops provision and the module is never reached.
    FiscalPrinterDataSource provided = module.provideFiscalPrinterDataSource(appContextProvider.get(), preferencesDataSourceProvider.get(), notificationHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder used in place of the constructor. It performs no checks on its arguments, so a
   * null provider only fails later, when get() is called.
   */
  public static Factory<FiscalPrinterDataSource> create(AppModule module, Provider<Context> appContextProvider, Provider<PreferencesDataSource> preferencesDataSourceProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new AppModule_ProvideFiscalPrinterDataSourceFactory(module, appContextProvider, preferencesDataSourceProvider, notificationHelperProvider);
  }
}
