/*
 * Assigns account storage, an account-changed listener, an interactor and a user-locations
 * listener to a HookActivity. Each static method is one plain assignment with no null check. The
 * methods don't depend on one another, so they can run in any order, and a null argument leaves
 * the field null.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.ui.activity.interactor.HookActivityInteractor;

public final class HookActivity_MembersInjector {
  public static void injectAccountStorage(HookActivity instance, AccountStorage accountStorage) {
    instance.accountStorage = accountStorage;
  }

  public static void injectAccountChangedListener(HookActivity instance,
      AccountChangedListener accountChangedListener) {
    instance.accountChangedListener = accountChangedListener;
  }

  public static void injectInteractor(HookActivity instance, HookActivityInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectUserLocationsChangedListener(HookActivity instance,
      UserLocationsChangedListener userLocationsChangedListener) {
    instance.userLocationsChangedListener = userLocationsChangedListener;
  }
}
