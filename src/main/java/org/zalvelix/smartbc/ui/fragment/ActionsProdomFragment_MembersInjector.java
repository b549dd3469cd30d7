/*
 * Static setters that place an analytics sink, an interactor and a banner adapter into an
 * ActionsProdomFragment's package-visible fields; each one just overwrites its field.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsProdomInteractor;

@SuppressWarnings("unchecked")
public final class ActionsProdomFragment_MembersInjector {
  public static void injectAnalytics(ActionsProdomFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * No null check is made, so a null interactor is stored as given and any earlier value is
   * replaced.
   */
  public static void injectInteractor(ActionsProdomFragment instance,
      ActionsProdomInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectBannerAdapter(ActionsProdomFragment instance,
      BannerActionAdapter bannerAdapter) {
    instance.bannerAdapter = bannerAdapter;
  }
}
