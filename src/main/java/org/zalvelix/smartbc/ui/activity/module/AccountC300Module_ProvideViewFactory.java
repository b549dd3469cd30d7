/*
 * Adapts one module method into a Factory that the dependency graph calls whenever an
 * AccountC300View is needed.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.c300.AccountC300View;

/**
 * Wraps AccountC300Module.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class AccountC300Module_ProvideViewFactory implements Factory<AccountC300View> {
  private final AccountC300Module module;

  public AccountC300Module_ProvideViewFactory(AccountC300Module module) {
    this.module = module;
  }

  @Override
  public AccountC300View get() {
    // If provideView returns null, this throws NullPointerException with the given message, so no
    // consumer ever receives a null AccountC300View.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountC300View> create(AccountC300Module module) {
    return new AccountC300Module_ProvideViewFactory(module);
  }
}
