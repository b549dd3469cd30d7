/*
 * Adapts SearchLocationProdomModule.provideFragment to Dagger's Factory, failing with
 * NullPointerException and the given message if the module returns null.
 */
package org.zalvelix.prodom.ui.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps SearchLocationProdomModule.provideFragment as a Dagger Factory; the module is asked again
 * on every get().
 */
public final class SearchLocationProdomModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final SearchLocationProdomModule module;

  public SearchLocationProdomModule_ProvideFragmentFactory(SearchLocationProdomModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    // The Fragment is returned as a strong reference, not wrapped in a WeakReference like the view
    // factories in this package.
    return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragment> create(SearchLocationProdomModule module) {
    return new SearchLocationProdomModule_ProvideFragmentFactory(module);
  }
}
