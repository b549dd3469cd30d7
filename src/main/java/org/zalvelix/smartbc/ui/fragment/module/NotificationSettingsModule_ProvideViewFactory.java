/*
 * Adapts one NotificationSettingsModule to Dagger's Factory interface so the graph can get a
 * NotificationSettingsView from it.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;

/**
 * Wraps NotificationSettingsModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class NotificationSettingsModule_ProvideViewFactory implements Factory<NotificationSettingsView> {
  /**
   * Set once, by the constructor or by create.
   */
  private final NotificationSettingsModule module;

  public NotificationSettingsModule_ProvideViewFactory(NotificationSettingsModule module) {
    this.module = module;
  }

  @Override
  public NotificationSettingsView get() {
    // Nothing is cached here, so whether repeated get() calls give the same view depends on
    // provideView alone; a null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsView> create(NotificationSettingsModule module) {
    return new NotificationSettingsModule_ProvideViewFactory(module);
  }
}
