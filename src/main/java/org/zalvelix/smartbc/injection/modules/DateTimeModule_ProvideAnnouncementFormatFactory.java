/*
 * Supplies the announcement DateFormat by resolving an Activity and passing it to
 * DateTimeModule.provideAnnouncementFormat, which reads the pattern from that Activity's
 * resources.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DateTimeModule_ProvideAnnouncementFormatFactory implements Factory<DateFormat> {
  private final DateTimeModule module;
  /**
   * Both the pattern and the locale come from the Activity this returns, so a different Activity
   * can yield a different format.
   */
  private final Provider<Activity> activityProvider;

  public DateTimeModule_ProvideAnnouncementFormatFactory(DateTimeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DateFormat get() {
    // A new formatter is created on every get(), since the module method constructs one per call.
    DateFormat provided = module.provideAnnouncementFormat(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DateFormat> create(DateTimeModule module, Provider<Activity> activityProvider) {
    return new DateTimeModule_ProvideAnnouncementFormatFactory(module, activityProvider);
  }
}
