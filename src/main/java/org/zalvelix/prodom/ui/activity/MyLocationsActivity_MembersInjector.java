/*
 * Static setters that fill MyLocationsActivity's account storage and account-change listener
 * fields from outside the class. Each one assigns its argument as given, so a null is stored
 * unchanged and a second call replaces the first value.
 */
package org.zalvelix.prodom.ui.activity;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;

public final class MyLocationsActivity_MembersInjector {
  public static void injectAccountStorage(
      MyLocationsActivity instance, AccountStorage accountStorage) {
    instance.accountStorage = accountStorage;
  }

  public static void injectAccountChangedListener(
      MyLocationsActivity instance, AccountChangedListener accountChangedListener) {
    instance.accountChangedListener = accountChangedListener;
  }
}
