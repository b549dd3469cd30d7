/*
 * Supplies the search mode as an Integer by calling SearchActivityModule.provideSearchMode on
 * every get.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchActivityModule_ProvideSearchModeFactory implements Factory<Integer> {
  private final SearchActivityModule module;

  public SearchActivityModule_ProvideSearchModeFactory(SearchActivityModule module) {  
    this.module = module;
  }

  @Override
  public Integer get() {  
    // provideSearchMode autoboxes an int, so the value is never null and this check never throws.
    return Preconditions.checkNotNull(module.provideSearchMode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(SearchActivityModule module) {  
    return new SearchActivityModule_ProvideSearchModeFactory(module);
  }
}
