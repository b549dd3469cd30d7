/*
 * Creates QrScannerPresenter objects for Dagger, either from six providers or, through
 * newQrScannerPresenter, from six ready values. The presenter's constructor has no access
 * modifier, so code outside this package can reach it only through this class's public methods.
 * Every get() gives a new presenter with its own scan state, so two results of get() never share
 * their processing, mode or code fields.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;

/**
 * Dagger factory. Each get() builds a new presenter from the six providers, in constructor order.
 */
public final class QrScannerPresenter_Factory implements Factory<QrScannerPresenter> {
  /**
   * Each provider type differs from the others, so the compiler rejects arguments given in the
   * wrong order.
   */
  private final Provider<QrScannerView> viewProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<QrScannerInteractor> interactorProvider;
  private final Provider<IAccount> accountProvider;
  private final Provider<SettingsDataSource> settingsProvider;
  private final Provider<UserLocationsChangedListener> userLocationsChangedListenerProvider;

  public QrScannerPresenter_Factory(Provider<QrScannerView> viewProvider, Provider<Analytics> analyticsProvider, Provider<QrScannerInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<SettingsDataSource> settingsProvider, Provider<UserLocationsChangedListener> userLocationsChangedListenerProvider) {
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
    this.interactorProvider = interactorProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.userLocationsChangedListenerProvider = userLocationsChangedListenerProvider;
  }

  @Override
  public QrScannerPresenter get() {
    // Providers are asked left to right, view first and location listener last. The presenter
    // constructor only stores them and makes its main-looper Handler and scan callback, so
    // building a presenter starts no scan and no request.
    return new QrScannerPresenter(viewProvider.get(), analyticsProvider.get(), interactorProvider.get(), accountProvider.get(), settingsProvider.get(), userLocationsChangedListenerProvider.get());
  }

  public static Factory<QrScannerPresenter> create(Provider<QrScannerView> viewProvider, Provider<Analytics> analyticsProvider, Provider<QrScannerInteractor> interactorProvider, Provider<IAccount> accountProvider, Provider<SettingsDataSource> settingsProvider, Provider<UserLocationsChangedListener> userLocationsChangedListenerProvider) {
    return new QrScannerPresenter_Factory(viewProvider, analyticsProvider, interactorProvider, accountProvider, settingsProvider, userLocationsChangedListenerProvider);
  }

  /**
   * Skips the providers entirely; the six arguments go to the constructor in the same order.
   */
  public static QrScannerPresenter newQrScannerPresenter(QrScannerView view, Analytics analytics, QrScannerInteractor interactor, IAccount account, SettingsDataSource settings, UserLocationsChangedListener userLocationsChangedListener) {
    return new QrScannerPresenter(view, analytics, interactor, account, settings, userLocationsChangedListener);
  }
}
