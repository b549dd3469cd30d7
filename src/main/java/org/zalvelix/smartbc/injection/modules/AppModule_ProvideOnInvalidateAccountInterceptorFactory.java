/*
 * Supplies the ErrorInterceptor returned by AppModule.provideOnInvalidateAccountInterceptor,
 * feeding it an OnLogoutListener. That listener type is what
 * AppModule_ProvideOnInvalidateAccountListenerFactory produces, so this interceptor sits on top of
 * the logout listener.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.OnLogoutListener;

public final class AppModule_ProvideOnInvalidateAccountInterceptorFactory implements Factory<ErrorInterceptor> {
  private final AppModule module;
  private final Provider<OnLogoutListener> onLogoutListenerProvider;

  public AppModule_ProvideOnInvalidateAccountInterceptorFactory(AppModule module, Provider<OnLogoutListener> onLogoutListenerProvider) {
    this.module = module;
    this.onLogoutListenerProvider = onLogoutListenerProvider;
  }

  @Override
  public ErrorInterceptor get() {
    // Each get() asks the provider for a listener first; if that provider throws, the module
    // method is not called.
    ErrorInterceptor provided = module.provideOnInvalidateAccountInterceptor(onLogoutListenerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorInterceptor> create(AppModule module, Provider<OnLogoutListener> onLogoutListenerProvider) {
    return new AppModule_ProvideOnInvalidateAccountInterceptorFactory(module, onLogoutListenerProvider);
  }
}
