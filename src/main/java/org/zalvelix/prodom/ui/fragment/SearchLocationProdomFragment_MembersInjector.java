/*
 * Static setters that fill three SearchLocationProdomFragment fields: its presenter, a
 * ViewModelProvider.Factory and the search address adapter.
 */
package org.zalvelix.prodom.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;

import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter;
import org.zalvelix.prodom.ui.presenter.SearchLocationProdomPresenter;

public final class SearchLocationProdomFragment_MembersInjector {
  public static void injectPresenter(
      SearchLocationProdomFragment instance, SearchLocationProdomPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the factory itself rather than a view model, so the fragment can create or look up its
   * view model later through ViewModelProvider.
   */
  public static void injectViewModelFactory(
      SearchLocationProdomFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSearchAdapter(
      SearchLocationProdomFragment instance, SearchAddressAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }
}
