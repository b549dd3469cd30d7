/*
 * Static setters that each assign one dependency (the request parser, the URL generator or the
 * settings data source) directly into BannersPlayerActivity's fields. They do no null checks and
 * overwrite earlier values, so the fields must be reachable from this package.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator;

public final class BannersPlayerActivity_MembersInjector {
  public static void injectWebViewRequestParser(
      BannersPlayerActivity instance, BannersPlayerRequestParser webViewRequestParser) {
    instance.webViewRequestParser = webViewRequestParser;
  }

  public static void injectUrlGenerator(
      BannersPlayerActivity instance, WebViewJavaScriptUrlGenerator urlGenerator) {
    instance.urlGenerator = urlGenerator;
  }

  public static void injectSettingsDataSource(
      BannersPlayerActivity instance, SettingsDataSource settingsDataSource) {
    instance.settingsDataSource = settingsDataSource;
  }
}
