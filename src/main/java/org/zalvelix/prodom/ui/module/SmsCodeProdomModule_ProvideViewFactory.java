/*
 * Hands SmsCodeProdomModule.provideView's result to Dagger through the Factory interface, throwing
 * NullPointerException with the given message when it is null.
 */
package org.zalvelix.prodom.ui.module;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.prodom.ui.view.SmsCodeProdomView;

/**
 * Wraps SmsCodeProdomModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class SmsCodeProdomModule_ProvideViewFactory implements Factory<WeakReference<SmsCodeProdomView>> {
  private final SmsCodeProdomModule module;

  public SmsCodeProdomModule_ProvideViewFactory(SmsCodeProdomModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<SmsCodeProdomView> get() {
    // Checks only the WeakReference; its target may be gone, so callers must still test what its
    // get() returns.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakReference<SmsCodeProdomView>> create(SmsCodeProdomModule module) {
    return new SmsCodeProdomModule_ProvideViewFactory(module);
  }
}
