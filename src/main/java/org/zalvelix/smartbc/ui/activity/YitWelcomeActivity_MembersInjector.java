/*
 * Static helpers that assign an AppMarketLauncher and a NotificationHelper straight into the
 * matching fields of a YitWelcomeActivity, so those fields must be accessible from this package.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher;

public final class YitWelcomeActivity_MembersInjector {
  public static void injectAppMarketLauncher(
      YitWelcomeActivity instance, AppMarketLauncher appMarketLauncher) {
    instance.appMarketLauncher = appMarketLauncher;
  }

  public static void injectNotificationHelper(
      YitWelcomeActivity instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
