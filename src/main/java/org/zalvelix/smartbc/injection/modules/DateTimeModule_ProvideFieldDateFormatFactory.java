/*
 * Supplies the field date-time DateFormat via DateTimeModule.provideFieldDateFormat, taking both
 * the pattern and the locale from the Activity resolved on each get().
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DateTimeModule_ProvideFieldDateFormatFactory implements Factory<DateFormat> {
  private final DateTimeModule module;
  private final Provider<Activity> activityProvider;

  public DateTimeModule_ProvideFieldDateFormatFactory(DateTimeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DateFormat get() {
    // If the pattern resource is malformed, the SimpleDateFormat constructor throws before the
    // null check is reached.
    DateFormat provided = module.provideFieldDateFormat(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DateFormat> create(DateTimeModule module, Provider<Activity> activityProvider) {
    return new DateTimeModule_ProvideFieldDateFormatFactory(module, activityProvider);
  }
}
