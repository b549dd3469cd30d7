/*
 * Supplies a NotificationHelper by resolving a NotificationComposer and passing it to
 * AppModule.provideNotificationHelper. The helper it yields is the type that
 * AppModule_ProvideFiscalPrinterDataSourceFactory and
 * AppModule_ProvideOnInvalidateAccountListenerFactory take as input.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.push.NotificationComposer;

public final class AppModule_ProvideNotificationHelperFactory implements Factory<NotificationHelper> {
  private final AppModule module;
  private final Provider<NotificationComposer> notificationComposerProvider;

  public AppModule_ProvideNotificationHelperFactory(AppModule module, Provider<NotificationComposer> notificationComposerProvider) {
    this.module = module;
    this.notificationComposerProvider = notificationComposerProvider;
  }

  @Override
  public NotificationHelper get() {
    // A composer is requested on each get(); whether it is a new object depends on the provider
    // passed to the constructor.
    NotificationHelper provided = module.provideNotificationHelper(notificationComposerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationHelper> create(AppModule module, Provider<NotificationComposer> notificationComposerProvider) {
    return new AppModule_ProvideNotificationHelperFactory(module, notificationComposerProvider);
  }
}
