/*
 * Static helpers assign the SearchPresenter and the ViewModelProvider.Factory into
 * SearchActivity's package-visible fields. onCreate depends on both being set by its component's
 * inject call.
 */
package org.zalvelix.smartbc.ui.activity;

import android.arch.lifecycle.ViewModelProvider;

import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;

public final class SearchActivity_MembersInjector {
  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelFactory(SearchActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
