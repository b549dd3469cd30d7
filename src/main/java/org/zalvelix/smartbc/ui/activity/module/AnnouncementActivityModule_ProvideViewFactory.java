/*
 * Bridges AnnouncementActivityModule into the dependency graph as the source of AnnouncementView,
 * holding the same module for the factory's whole lifetime.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;

/**
 * Wraps AnnouncementActivityModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class AnnouncementActivityModule_ProvideViewFactory implements Factory<AnnouncementView> {
  private final AnnouncementActivityModule module;

  public AnnouncementActivityModule_ProvideViewFactory(AnnouncementActivityModule module) {
    this.module = module;
  }

  @Override
  public AnnouncementView get() {
    // A null from provideView throws NullPointerException here with the message below, so
    // consumers of AnnouncementView never see null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnouncementView> create(AnnouncementActivityModule module) {
    return new AnnouncementActivityModule_ProvideViewFactory(module);
  }
}
