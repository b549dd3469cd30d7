/*
 * Supplies an Activity by asking an AnnouncementActivityModule for it on every get call; nothing
 * is cached, so each call goes back to the module.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnouncementActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final AnnouncementActivityModule module;

  public AnnouncementActivityModule_ProvidesActivityFactory(AnnouncementActivityModule module) {  
    this.module = module;
  }

  @Override
  public Activity get() {  
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so a missing activity fails here.
    return Preconditions.checkNotNull(module.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(AnnouncementActivityModule module) {  
    return new AnnouncementActivityModule_ProvidesActivityFactory(module);
  }
}
