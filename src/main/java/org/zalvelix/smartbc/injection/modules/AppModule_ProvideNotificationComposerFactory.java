/*
 * Supplies a NotificationComposer built from a Context and a NotificationIntentCreator; each get()
 * resolves both and passes them to AppModule.provideNotificationComposer. It sits in the middle of
 * a chain in this package: its intent creator input is what
 * AppModule_ProvideNotificationIntentCreatorFactory yields, and its composer output is the input
 * AppModule_ProvideNotificationHelperFactory needs.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.push.NotificationComposer;
import org.zalvelix.smartbc.push.NotificationIntentCreator;

public final class AppModule_ProvideNotificationComposerFactory implements Factory<NotificationComposer> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Yields the NotificationIntentCreator handed to the composer; it is resolved only when get()
   * runs, not at construction.
   */
  private final Provider<NotificationIntentCreator> intentCreatorProvider;

  public AppModule_ProvideNotificationComposerFactory(AppModule module, Provider<Context> contextProvider, Provider<NotificationIntentCreator> intentCreatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.intentCreatorProvider = intentCreatorProvider;
  }

  @Override
  public NotificationComposer get() {
    // The Context is fetched before the intent creator, matching the module method's parameter
    // order.
    NotificationComposer provided = module.provideNotificationComposer(contextProvider.get(), intentCreatorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationComposer> create(AppModule module, Provider<Context> contextProvider, Provider<NotificationIntentCreator> intentCreatorProvider) {
    return new AppModule_ProvideNotificationComposerFactory(module, contextProvider, intentCreatorProvider);
  }
}
