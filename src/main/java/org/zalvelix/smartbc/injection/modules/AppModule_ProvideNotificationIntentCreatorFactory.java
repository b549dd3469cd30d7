/*
 * Supplies a NotificationIntentCreator from a Context via
 * AppModule.provideNotificationIntentCreator. It is the first link of the notification chain in
 * this package, since its output type is an input of AppModule_ProvideNotificationComposerFactory.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.push.NotificationIntentCreator;

public final class AppModule_ProvideNotificationIntentCreatorFactory implements Factory<NotificationIntentCreator> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationIntentCreatorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationIntentCreator get() {
    // The Context is obtained on each get(), so building the factory does not require resolving a
    // Context.
    NotificationIntentCreator provided = module.provideNotificationIntentCreator(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationIntentCreator> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationIntentCreatorFactory(module, contextProvider);
  }
}
