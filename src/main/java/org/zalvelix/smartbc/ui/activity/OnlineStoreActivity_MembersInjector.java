package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser;

/**
 * Assigns the fields directly, so they must stay non-private.
 */
public final class OnlineStoreActivity_MembersInjector {
  public static void injectOnlineStorePresenter(OnlineStoreActivity instance, OnlineStorePresenter onlineStorePresenter) {
    instance.onlineStorePresenter = onlineStorePresenter;
  }

  public static void injectWebViewRequestParser(OnlineStoreActivity instance, OnlineStoreRequestParser webViewRequestParser) {
    instance.webViewRequestParser = webViewRequestParser;
  }
}
