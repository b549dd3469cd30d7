/*
 * Hands NoApartmentProdomModule.provideView's result to Dagger through the Factory interface,
 * failing with NullPointerException and the given message when the module returns null.
 */
package org.zalvelix.prodom.ui.module;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.prodom.ui.view.NoApartmentProdomView;

/**
 * Wraps NoApartmentProdomModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class NoApartmentProdomModule_ProvideViewFactory implements Factory<WeakReference<NoApartmentProdomView>> {
  private final NoApartmentProdomModule module;

  public NoApartmentProdomModule_ProvideViewFactory(NoApartmentProdomModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<NoApartmentProdomView> get() {
    // The non-null check covers the WeakReference, not its target, which can still be collected
    // and read back as null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakReference<NoApartmentProdomView>> create(NoApartmentProdomModule module) {
    return new NoApartmentProdomModule_ProvideViewFactory(module);
  }
}
