/*
 * Static setters that fill App's five package-visible fields. App calls appComponent.inject(this)
 * in onCreate before it reads any of them, which is when these fields get their values.
 */
package org.zalvelix.smartbc;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CrashlyticsLogger;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;

public final class App_MembersInjector {
  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNotificationHelper(
      App instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectOnLogoutListener(App instance, OnLogoutListener onLogoutListener) {
    instance.onLogoutListener = onLogoutListener;
  }

  public static void injectSettingsDataSource(
      App instance, SettingsDataSource settingsDataSource) {
    instance.settingsDataSource = settingsDataSource;
  }

  /**
   * Stores a Provider, not a logger, so no CrashlyticsLogger exists until App calls get() on it
   * during onCreate.
   */
  public static void injectCrashlyticsLogger(
      App instance, Provider<CrashlyticsLogger> crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }
}
