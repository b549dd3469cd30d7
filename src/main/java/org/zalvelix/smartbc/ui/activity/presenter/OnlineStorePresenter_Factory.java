/*
 * Dagger Factory that builds an OnlineStorePresenter from nine Providers, one for each constructor
 * argument, in the constructor's order. Each get call builds a new presenter and calls every
 * provider once. The static create method gives the same factory as the constructor.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;

public final class OnlineStorePresenter_Factory implements Factory<OnlineStorePresenter> {
  private final Provider<OnlineStoreView> activityViewProvider;
  private final Provider<IAccount> accountProvider;
  private final Provider<OnlineStoreInteractor> interactorProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<WebViewJavaScriptUrlGenerator> urlGeneratorProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<GooglePayment> googlePaymentProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Supplies the base store URL string that the presenter uses as baseStoreSecureUrl.
   */
  private final Provider<String> baseStoreUrlProvider;

  public OnlineStorePresenter_Factory(
      Provider<OnlineStoreView> activityViewProvider,
      Provider<IAccount> accountProvider,
      Provider<OnlineStoreInteractor> interactorProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<WebViewJavaScriptUrlGenerator> urlGeneratorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GooglePayment> googlePaymentProvider,
      Provider<Gson> gsonProvider,
      Provider<String> baseStoreUrlProvider) {
    this.activityViewProvider = activityViewProvider;
    this.accountProvider = accountProvider;
    this.interactorProvider = interactorProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.urlGeneratorProvider = urlGeneratorProvider;
    this.analyticsProvider = analyticsProvider;
    this.googlePaymentProvider = googlePaymentProvider;
    this.gsonProvider = gsonProvider;
    this.baseStoreUrlProvider = baseStoreUrlProvider;
  }

  @Override
  public OnlineStorePresenter get() {
    return new OnlineStorePresenter(
        activityViewProvider.get(),
        accountProvider.get(),
        interactorProvider.get(),
        notificationHelperProvider.get(),
        urlGeneratorProvider.get(),
        analyticsProvider.get(),
        googlePaymentProvider.get(),
        gsonProvider.get(),
        baseStoreUrlProvider.get());
  }

  /**
   * Static entry point that wraps the constructor with the same providers in the same order.
   */
  public static Factory<OnlineStorePresenter> create(
      Provider<OnlineStoreView> activityViewProvider,
      Provider<IAccount> accountProvider,
      Provider<OnlineStoreInteractor> interactorProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<WebViewJavaScriptUrlGenerator> urlGeneratorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GooglePayment> googlePaymentProvider,
      Provider<Gson> gsonProvider,
      Provider<String> baseStoreUrlProvider) {
    return new OnlineStorePresenter_Factory(
        activityViewProvider,
        accountProvider,
        interactorProvider,
        notificationHelperProvider,
        urlGeneratorProvider,
        analyticsProvider,
        googlePaymentProvider,
        gsonProvider,
        baseStoreUrlProvider);
  }
}
