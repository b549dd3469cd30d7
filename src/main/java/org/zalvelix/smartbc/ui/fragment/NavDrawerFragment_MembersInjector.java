/*
 * Static setters that assign each of the six injected fields of NavDrawerFragment, one method per
 * field. The dependency-injection component calls them when prepareFragmentComponent().inject
 * runs, so the values are set during onAttach and again after sign-in or an account update.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.ui.NavLocationAdapter;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class NavDrawerFragment_MembersInjector {
  public static void injectAccount(NavDrawerFragment instance, IAccount account) {
    instance.account = account;
  }

  /**
   * Stores the Provider itself, so the fragment calls get() each time it needs AccountStorage, as
   * the location click callback does.
   */
  public static void injectAccountStorage(
      NavDrawerFragment instance, Provider<AccountStorage> accountStorage) {
    instance.accountStorage = accountStorage;
  }

  public static void injectPresenter(
      NavDrawerFragment instance, NavDrawerFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(NavDrawerFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAccountChangedListener(
      NavDrawerFragment instance, AccountChangedListener accountChangedListener) {
    instance.accountChangedListener = accountChangedListener;
  }

  public static void injectNavLocationAdapter(
      NavDrawerFragment instance, NavLocationAdapter navLocationAdapter) {
    instance.navLocationAdapter = navLocationAdapter;
  }
}
