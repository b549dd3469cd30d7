/*
 * Static setters that put a presenter and a location adapter into a MyLocationsFragment. Each one
 * assigns its argument as given, with no null check.
 */
package org.zalvelix.prodom.ui.fragment;

import org.zalvelix.prodom.ui.adapter.MyLocationAdapter;
import org.zalvelix.prodom.ui.presenter.MyLocationsFragmentPresenter;

public final class MyLocationsFragment_MembersInjector {
  public static void injectPresenter(
      MyLocationsFragment instance, MyLocationsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Does not depend on injectPresenter, so the two can be called in either order.
   */
  public static void injectMyLocationAdapter(
      MyLocationsFragment instance, MyLocationAdapter myLocationAdapter) {
    instance.myLocationAdapter = myLocationAdapter;
  }
}
