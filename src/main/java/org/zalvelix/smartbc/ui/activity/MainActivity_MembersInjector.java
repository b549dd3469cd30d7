package org.zalvelix.smartbc.ui.activity;

import java.text.DateFormat;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.ui.activity.interactor.MainActivityInteractor;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;

/**
 * Each method assigns the field directly, null included, so the target fields must stay
 * non-private.
 */
public final class MainActivity_MembersInjector {
  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccount(MainActivity instance, IAccount account) {
    instance.account = account;
  }

  public static void injectNotificationHelper(MainActivity instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectPreferences(MainActivity instance, PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }

  public static void injectMainActivityInteractor(MainActivity instance, MainActivityInteractor mainActivityInteractor) {
    instance.mainActivityInteractor = mainActivityInteractor;
  }

  public static void injectRateDialogDateFormat(MainActivity instance, DateFormat rateDialogDateFormat) {
    instance.rateDialogDateFormat = rateDialogDateFormat;
  }

  public static void injectRateAppDialog(MainActivity instance, RateAppMarketLauncherDialog rateAppDialog) {
    instance.rateAppDialog = rateAppDialog;
  }

  public static void injectChangeAppDialog(MainActivity instance, ChangeAppMarketLauncherDialog changeAppDialog) {
    instance.changeAppDialog = changeAppDialog;
  }

  public static void injectAccountChangedListener(MainActivity instance, AccountChangedListener accountChangedListener) {
    instance.accountChangedListener = accountChangedListener;
  }

  public static void injectUserLocationsChangedListener(MainActivity instance, UserLocationsChangedListener userLocationsChangedListener) {
    instance.userLocationsChangedListener = userLocationsChangedListener;
  }
}
