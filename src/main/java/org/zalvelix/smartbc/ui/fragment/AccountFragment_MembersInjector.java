/*
 * Static setters that each assign one of AccountFragment's three injected fields directly. They
 * can do so because those fields are package-visible and this class is in the same package.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;

public final class AccountFragment_MembersInjector {
  public static void injectAccount(AccountFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectAccountStorage(AccountFragment instance, AccountStorage accountStorage) {
    instance.accountStorage = accountStorage;
  }

  public static void injectInteractor(AccountFragment instance, AccountInteractor interactor) {
    instance.interactor = interactor;
  }
}
