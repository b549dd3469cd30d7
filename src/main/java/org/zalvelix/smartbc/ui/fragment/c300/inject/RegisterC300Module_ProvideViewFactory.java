/*
 * Supplies RegisterC300View to Dagger by handing each get() to the one module held since
 * construction.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.c300.view.RegisterC300View;

/**
 * Wraps RegisterC300Module.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class RegisterC300Module_ProvideViewFactory implements Factory<RegisterC300View> {
  private final RegisterC300Module module;

  public RegisterC300Module_ProvideViewFactory(RegisterC300Module module) {
    this.module = module;
  }

  @Override
  public RegisterC300View get() {
    // A null from provideView stops here with a NullPointerException carrying this message, so it
    // never reaches the class being injected.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterC300View> create(RegisterC300Module module) {
    return new RegisterC300Module_ProvideViewFactory(module);
  }
}
