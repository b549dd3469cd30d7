/*
 * Static setters that give a WelcomeProdomFragment its settings source and analytics, writing each
 * argument directly to its field.
 */
package org.zalvelix.prodom.ui.fragment;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;

public final class WelcomeProdomFragment_MembersInjector {
  public static void injectSettings(WelcomeProdomFragment instance, SettingsDataSource settings) {
    instance.settings = settings;
  }

  public static void injectAnalytics(WelcomeProdomFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
