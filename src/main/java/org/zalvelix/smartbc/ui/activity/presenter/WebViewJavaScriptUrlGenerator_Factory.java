package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new generator around the Gson the provider returns at that call.
 */
public final class WebViewJavaScriptUrlGenerator_Factory implements Factory<WebViewJavaScriptUrlGenerator> {
  private final Provider<Gson> gsonProvider;

  public WebViewJavaScriptUrlGenerator_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebViewJavaScriptUrlGenerator get() {
    return new WebViewJavaScriptUrlGenerator(gsonProvider.get());
  }

  public static Factory<WebViewJavaScriptUrlGenerator> create(Provider<Gson> gsonProvider) {
    return new WebViewJavaScriptUrlGenerator_Factory(gsonProvider);
  }
}
