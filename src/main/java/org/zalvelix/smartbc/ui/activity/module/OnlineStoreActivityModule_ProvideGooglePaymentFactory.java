/*
 * Builds a GooglePayment on each get by first resolving a SettingsDataSource from its provider and
 * then passing it to OnlineStoreActivityModule.provideGooglePayment. Nothing is cached, so every
 * call both queries the provider and asks the module again.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.GooglePayment;

public final class OnlineStoreActivityModule_ProvideGooglePaymentFactory implements Factory<GooglePayment> {
  private final OnlineStoreActivityModule module;

  private final Provider<SettingsDataSource> settingsProvider;

  public OnlineStoreActivityModule_ProvideGooglePaymentFactory(OnlineStoreActivityModule module, Provider<SettingsDataSource> settingsProvider) {  
    this.module = module;  
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GooglePayment get() {  
    // The settings provider runs before the module method; checkNotNull then throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGooglePayment(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePayment> create(OnlineStoreActivityModule module, Provider<SettingsDataSource> settingsProvider) {  
    return new OnlineStoreActivityModule_ProvideGooglePaymentFactory(module, settingsProvider);
  }
}
