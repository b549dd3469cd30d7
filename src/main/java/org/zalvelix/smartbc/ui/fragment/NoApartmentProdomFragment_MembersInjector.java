/*
 * Static helpers that copy ready analytics, presenter and location adapter objects straight into a
 * NoApartmentProdomFragment's package-visible fields; each method writes one field only, with no
 * null check and no required call order.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.prodom.ui.presenter.NoApartmentProdomPresenter;
import org.zalvelix.smartbc.ui.adapter.LocationAdapter;

public final class NoApartmentProdomFragment_MembersInjector {
  public static void injectAnalytics(NoApartmentProdomFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(NoApartmentProdomFragment instance,
      NoApartmentProdomPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocationAdapter(NoApartmentProdomFragment instance,
      LocationAdapter locationAdapter) {
    instance.locationAdapter = locationAdapter;
  }
}
