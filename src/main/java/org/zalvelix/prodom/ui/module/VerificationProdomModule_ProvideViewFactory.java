/*
 * Adapts VerificationProdomModule.provideView to Dagger's Factory interface, turning a null from
 * the module into a NullPointerException with the given message.
 */
package org.zalvelix.prodom.ui.module;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.prodom.ui.view.VerificationProdomView;

/**
 * Wraps VerificationProdomModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class VerificationProdomModule_ProvideViewFactory implements Factory<WeakReference<VerificationProdomView>> {
  private final VerificationProdomModule module;

  public VerificationProdomModule_ProvideViewFactory(VerificationProdomModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<VerificationProdomView> get() {
    // The check covers the WeakReference alone; the view it points to may already be collected, so
    // callers must test its get().
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakReference<VerificationProdomView>> create(VerificationProdomModule module) {
    return new VerificationProdomModule_ProvideViewFactory(module);
  }
}
