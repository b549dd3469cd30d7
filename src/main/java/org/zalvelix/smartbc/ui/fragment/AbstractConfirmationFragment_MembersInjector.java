/*
 * Static setters, one per field, that write each supplied dependency into the matching
 * package-private field of the given AbstractConfirmationFragment; they can reach those fields
 * only because they share its package.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;

public final class AbstractConfirmationFragment_MembersInjector {
  public static void injectPreferences(
      AbstractConfirmationFragment instance, PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }

  public static void injectAccountStorage(
      AbstractConfirmationFragment instance, AccountStorage accountStorage) {
    instance.accountStorage = accountStorage;
  }

  public static void injectAnalytics(
      AbstractConfirmationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
