/*
 * Dagger factory for AnnouncementPresenter. Its constructor receives one Provider per dependency,
 * and each get() pulls a value from all five and builds a new presenter with them in constructor
 * order. It lives in the presenter's package because the presenter constructor is package-private.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;

public final class AnnouncementPresenter_Factory implements Factory<AnnouncementPresenter> {
  private Provider<AnnouncementView> activityViewProvider;
  private Provider<DateFormat> dateFormatProvider;
  private Provider<AnnouncementActivityInteractor> interactorProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<NotificationHelper> notificationHelperProvider;

  public AnnouncementPresenter_Factory(Provider<AnnouncementView> activityViewProvider, Provider<DateFormat> dateFormatProvider, Provider<AnnouncementActivityInteractor> interactorProvider, Provider<Analytics> analyticsProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.activityViewProvider = activityViewProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public AnnouncementPresenter get() {
    // Providers are resolved on every call rather than cached, so whether two presenters share a
    // view or interactor depends on the providers' own scoping.
    return new AnnouncementPresenter(activityViewProvider.get(), dateFormatProvider.get(), interactorProvider.get(), analyticsProvider.get(), notificationHelperProvider.get());
  }

  /**
   * Builds a presenter from ready instances, bypassing the providers entirely.
   */
  public static AnnouncementPresenter newAnnouncementPresenter(AnnouncementView activityView, DateFormat dateFormat, AnnouncementActivityInteractor interactor, Analytics analytics, NotificationHelper notificationHelper) {
    return new AnnouncementPresenter(activityView, dateFormat, interactor, analytics, notificationHelper);
  }
}
