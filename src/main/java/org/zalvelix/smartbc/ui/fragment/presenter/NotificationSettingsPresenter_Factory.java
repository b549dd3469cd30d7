/*
 * Builds NotificationSettingsPresenter instances for Dagger in two ways: get() draws the view,
 * interactor, account and storage from their providers, and newNotificationSettingsPresenter takes
 * the four values directly. The factory keeps no state beyond the four providers, so repeated
 * get() calls build separate presenters that share only what the providers themselves share.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;

/**
 * Dagger factory. Each get() builds a new presenter from the four providers, in constructor order.
 */
public final class NotificationSettingsPresenter_Factory implements Factory<NotificationSettingsPresenter> {
  /**
   * The four dependency types all differ, so providers passed in the wrong order fail to compile
   * instead of being mixed up.
   */
  private final Provider<NotificationSettingsView> viewProvider;
  private final Provider<AccountInteractor> interactorProvider;
  private final Provider<IAccount> accountProvider;
  private final Provider<AccountStorage> accountStorageProvider;

  public NotificationSettingsPresenter_Factory(Provider<NotificationSettingsView> viewProvider, Provider<AccountInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<AccountStorage> accountStorageProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.accountProvider = accountProvider;
    this.accountStorageProvider = accountStorageProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Java evaluates arguments left to right, so the view provider is asked first and the storage
    // provider last; if any provider throws, no presenter is built.
    return new NotificationSettingsPresenter(viewProvider.get(), interactorProvider.get(), accountProvider.get(), accountStorageProvider.get());
  }

  public static Factory<NotificationSettingsPresenter> create(Provider<NotificationSettingsView> viewProvider, Provider<AccountInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<AccountStorage> accountStorageProvider) {
    return new NotificationSettingsPresenter_Factory(viewProvider, interactorProvider, accountProvider, accountStorageProvider);
  }

  public static NotificationSettingsPresenter newNotificationSettingsPresenter(NotificationSettingsView view, AccountInteractor interactor, IAccount account, AccountStorage accountStorage) {
    return new NotificationSettingsPresenter(view, interactor, account, accountStorage);
  }
}
