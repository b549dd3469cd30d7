/*
 * Lets the dependency graph create VerificationPresenter, whose constructor is package-private,
 * from code in the same package. Every dependency is resolved into an instance when get() runs
 * rather than being handed over as a provider.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor;
import org.zalvelix.smartbc.ui.activity.view.VerificationView;

/**
 * Dagger factory. Each get() builds a new presenter from the five providers, in constructor order:
 * view, account, interactor, analytics, account storage.
 */
public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  /**
   * All five providers are queried on each get(). Whether two presenters share a view or an
   * interactor therefore depends on those providers, not on this class.
   */
  private final Provider<VerificationView> viewProvider;
  private final Provider<IAccount> accountProvider;
  private final Provider<VerificationInteractor> interactorProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AccountStorage> accountStorageProvider;

  public VerificationPresenter_Factory(Provider<VerificationView> viewProvider, Provider<IAccount> accountProvider, Provider<VerificationInteractor> interactorProvider, Provider<Analytics> analyticsProvider, Provider<AccountStorage> accountStorageProvider) {
    this.viewProvider = viewProvider;
    this.accountProvider = accountProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountStorageProvider = accountStorageProvider;
  }

  @Override
  public VerificationPresenter get() {
    // Providers are called left to right, view first and account storage last. If any of them
    // throws, no presenter is created.
    return new VerificationPresenter(viewProvider.get(), accountProvider.get(), interactorProvider.get(), analyticsProvider.get(), accountStorageProvider.get());
  }

  /**
   * Equivalent to the constructor; keeps callers on the Factory interface.
   */
  public static Factory<VerificationPresenter> create(Provider<VerificationView> viewProvider, Provider<IAccount> accountProvider, Provider<VerificationInteractor> interactorProvider, Provider<Analytics> analyticsProvider, Provider<AccountStorage> accountStorageProvider) {
    return new VerificationPresenter_Factory(viewProvider, accountProvider, interactorProvider, analyticsProvider, accountStorageProvider);
  }

  /**
   * Builds a presenter from ready instances, for callers outside this package that cannot reach
   * the package-private constructor.
   */
  public static VerificationPresenter newVerificationPresenter(VerificationView view, IAccount account, VerificationInteractor interactor, Analytics analytics, AccountStorage accountStorage) {
    return new VerificationPresenter(view, account, interactor, analytics, accountStorage);
  }
}
