/*
 * Dagger Factory for NavDrawerFragmentPresenter: each get() builds a new presenter from the five
 * providers in constructor order, with no caching. The static newNavDrawerFragmentPresenter builds
 * one from ready instances, which lets callers reach the package-private constructor through this
 * public class.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;

public final class NavDrawerFragmentPresenter_Factory implements Factory<NavDrawerFragmentPresenter> {
  private Provider<NavDrawerView> viewProvider;
  private Provider<IAccount> accountProvider;
  private Provider<NavDrawerInteractor> interactorProvider;
  private Provider<SettingsDataSource> settingsDataSourceProvider;
  private Provider<FirebaseInstance> firebaseInstanceProvider;

  public NavDrawerFragmentPresenter_Factory(
      Provider<NavDrawerView> viewProvider,
      Provider<IAccount> accountProvider,
      Provider<NavDrawerInteractor> interactorProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<FirebaseInstance> firebaseInstanceProvider) {
    this.viewProvider = viewProvider;
    this.accountProvider = accountProvider;
    this.interactorProvider = interactorProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.firebaseInstanceProvider = firebaseInstanceProvider;
  }

  /**
   * Each call resolves every provider again, so the presenter receives whatever those bindings
   * return at that time, and state such as objectToTranslation is not shared between presenters
   * from separate calls.
   */
  @Override
  public NavDrawerFragmentPresenter get() {    return new NavDrawerFragmentPresenter(
        viewProvider.get(),
        accountProvider.get(),
        interactorProvider.get(),
        settingsDataSourceProvider.get(),
        firebaseInstanceProvider.get());
  }

  public static NavDrawerFragmentPresenter newNavDrawerFragmentPresenter(
      NavDrawerView view,
      IAccount account,
      NavDrawerInteractor interactor,
      SettingsDataSource settingsDataSource,
      FirebaseInstance firebaseInstance) {
    return new NavDrawerFragmentPresenter(
        view,
        account,
        interactor,
        settingsDataSource,
        firebaseInstance);
  }
}
