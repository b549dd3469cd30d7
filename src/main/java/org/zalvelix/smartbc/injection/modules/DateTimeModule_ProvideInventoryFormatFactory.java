/*
 * Supplies the injection graph with the DateFormat that DateTimeModule.provideInventoryFormat
 * builds from an Activity. The module and the Activity provider are fixed at construction, and
 * each get() call pulls an Activity from the provider before delegating to the module.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DateTimeModule_ProvideInventoryFormatFactory implements Factory<DateFormat> {
  private final DateTimeModule module;

  private final Provider<Activity> activityProvider;

  public DateTimeModule_ProvideInventoryFormatFactory(DateTimeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DateFormat get() {
    // A null from the module method throws NullPointerException here instead of reaching injected
    // fields.
    return Preconditions.checkNotNull(
        module.provideInventoryFormat(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(DateTimeModule module, Provider<Activity> activityProvider) {
    return new DateTimeModule_ProvideInventoryFormatFactory(module, activityProvider);
  }
}
