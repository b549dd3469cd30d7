/*
 * Turns one LoginC300Module into a Dagger Factory: each get() asks the module, rejects a null and
 * hands the view back.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.c300.view.LoginC300View;

/**
 * Wraps LoginC300Module.provideView as a Dagger Factory; the module is asked again on every get().
 */
public final class LoginC300Module_ProvideViewFactory implements Factory<LoginC300View> {
  private final LoginC300Module module;

  public LoginC300Module_ProvideViewFactory(LoginC300Module module) {
    this.module = module;
  }

  @Override
  public LoginC300View get() {
    // checkNotNull throws NullPointerException with this message when provideView returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginC300View> create(LoginC300Module module) {
    return new LoginC300Module_ProvideViewFactory(module);
  }
}
