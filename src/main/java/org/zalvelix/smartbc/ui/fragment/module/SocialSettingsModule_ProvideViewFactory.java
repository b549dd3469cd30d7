/*
 * Gives Dagger the SocialSettingsView from one SocialSettingsModule and fails fast when the module
 * supplies none.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;

/**
 * Wraps SocialSettingsModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class SocialSettingsModule_ProvideViewFactory implements Factory<SocialSettingsView> {
  /**
   * Fixed at construction; the factory keeps no other state.
   */
  private final SocialSettingsModule module;

  public SocialSettingsModule_ProvideViewFactory(SocialSettingsModule module) {
    this.module = module;
  }

  @Override
  public SocialSettingsView get() {
    // No caching here, so each get() reaches provideView; a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialSettingsView> create(SocialSettingsModule module) {
    return new SocialSettingsModule_ProvideViewFactory(module);
  }
}
