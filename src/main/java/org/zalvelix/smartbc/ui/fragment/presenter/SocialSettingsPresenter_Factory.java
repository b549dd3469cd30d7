/*
 * Produces SocialSettingsPresenter instances for Dagger, either from four providers or directly
 * from four values through newSocialSettingsPresenter. newSocialSettingsPresenter also gives code
 * outside this package a way to reach the presenter's package-private constructor. Each get()
 * gives a presenter with its own login and account callbacks, so each presenter registers its own
 * login callback when initSocialManager is called.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;

/**
 * Dagger factory. Each get() builds a new presenter from the four providers, in constructor order.
 */
public final class SocialSettingsPresenter_Factory implements Factory<SocialSettingsPresenter> {
  private final Provider<SocialSettingsView> viewProvider;
  private final Provider<AccountInteractor> interactorProvider;
  /**
   * Supplies only the account a new presenter starts with; the presenter swaps its reference for
   * each successful account reply that arrives while its view is usable.
   */
  private final Provider<IAccount> accountProvider;
  private final Provider<SocialManager> socialManagerProvider;

  public SocialSettingsPresenter_Factory(Provider<SocialSettingsView> viewProvider, Provider<AccountInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<SocialManager> socialManagerProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.accountProvider = accountProvider;
    this.socialManagerProvider = socialManagerProvider;
  }

  @Override
  public SocialSettingsPresenter get() {
    // Arguments are evaluated left to right, so the view provider is asked first. The constructor
    // stores the four values and creates its two callbacks, calling none of them.
    return new SocialSettingsPresenter(viewProvider.get(), interactorProvider.get(), accountProvider.get(), socialManagerProvider.get());
  }

  public static Factory<SocialSettingsPresenter> create(Provider<SocialSettingsView> viewProvider, Provider<AccountInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<SocialManager> socialManagerProvider) {
    return new SocialSettingsPresenter_Factory(viewProvider, interactorProvider, accountProvider, socialManagerProvider);
  }

  public static SocialSettingsPresenter newSocialSettingsPresenter(SocialSettingsView view, AccountInteractor interactor, IAccount account, SocialManager socialManager) {
    return new SocialSettingsPresenter(view, interactor, account, socialManager);
  }
}
