/*
 * Field injector for SplashActivity: each method writes one dependency (preferences, notification
 * helper, account-change listener, account storage) straight into the activity's package-visible
 * field of the same type. The activity calls getActivityComponent().inject(this) before
 * super.onCreate, so these fields are set before any routing in onCreate reads them.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;

public final class SplashActivity_MembersInjector {
  public static void injectPreferencesDataSource(SplashActivity instance,
      PreferencesDataSource preferencesDataSource) {
    instance.preferencesDataSource = preferencesDataSource;
  }

  public static void injectNotificationHelper(SplashActivity instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectAccountChangedListener(SplashActivity instance,
      AccountChangedListener accountChangedListener) {
    instance.accountChangedListener = accountChangedListener;
  }

  public static void injectAccountStorage(SplashActivity instance, AccountStorage accountStorage) {
    instance.accountStorage = accountStorage;
  }
}
