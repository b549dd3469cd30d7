/*
 * Supplies the DateFormat for announcement event rows via
 * DateTimeModule.provideEventRowAnnouncementFormat. It uses an Activity resolved on each get() for
 * both the pattern and the locale.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DateTimeModule_ProvideEventRowAnnouncementFormatFactory implements Factory<DateFormat> {
  private final DateTimeModule module;
  private final Provider<Activity> activityProvider;

  public DateTimeModule_ProvideEventRowAnnouncementFormatFactory(DateTimeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DateFormat get() {
    // Every call builds a separate SimpleDateFormat, so holders of different instances do not
    // share parsing state.
    DateFormat provided = module.provideEventRowAnnouncementFormat(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<DateFormat> create(DateTimeModule module, Provider<Activity> activityProvider) {
    return new DateTimeModule_ProvideEventRowAnnouncementFormatFactory(module, activityProvider);
  }
}
