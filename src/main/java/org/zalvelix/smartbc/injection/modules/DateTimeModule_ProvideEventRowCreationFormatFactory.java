/*
 * Supplies the DateFormat for the creation date in event rows via
 * DateTimeModule.provideEventRowCreationFormat, resolving the Activity each time get() runs.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DateTimeModule_ProvideEventRowCreationFormatFactory implements Factory<DateFormat> {
  private final DateTimeModule module;
  private final Provider<Activity> activityProvider;

  public DateTimeModule_ProvideEventRowCreationFormatFactory(DateTimeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DateFormat get() {
    // The Activity's locale is read at this point, so a configuration change between calls can
    // give formatters with different locales.
    DateFormat provided = module.provideEventRowCreationFormat(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DateFormat> create(DateTimeModule module, Provider<Activity> activityProvider) {
    return new DateTimeModule_ProvideEventRowCreationFormatFactory(module, activityProvider);
  }
}
