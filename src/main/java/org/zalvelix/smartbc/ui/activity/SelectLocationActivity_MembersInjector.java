/*
 * Field injector for SelectLocationActivity: writes the analytics dependency straight into the
 * activity's package-visible field.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.interfaces.Analytics;

public final class SelectLocationActivity_MembersInjector {
  public static void injectAnalytics(SelectLocationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
