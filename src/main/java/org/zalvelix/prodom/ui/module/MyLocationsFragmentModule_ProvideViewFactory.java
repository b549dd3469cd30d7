/*
 * Adapts MyLocationsFragmentModule.provideView to Dagger's Factory interface, turning a null from
 * the module into a NullPointerException that carries the given message.
 */
package org.zalvelix.prodom.ui.module;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.prodom.ui.view.MyLocationsFragmentView;

/**
 * Wraps MyLocationsFragmentModule.provideView as a Dagger Factory; the module is asked again on
 * every get().
 */
public final class MyLocationsFragmentModule_ProvideViewFactory implements Factory<WeakReference<MyLocationsFragmentView>> {
  private final MyLocationsFragmentModule module;

  public MyLocationsFragmentModule_ProvideViewFactory(MyLocationsFragmentModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<MyLocationsFragmentView> get() {
    // Only the WeakReference is checked; its referent may already be cleared, so users must still
    // test what its get() returns.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakReference<MyLocationsFragmentView>> create(MyLocationsFragmentModule module) {
    return new MyLocationsFragmentModule_ProvideViewFactory(module);
  }
}
