package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

/**
 * Implements dagger's Factory for SearchAdapter. create() returns one shared factory instance, and
 * each get() builds a new adapter through the package-private constructor.
 */
public final class SearchAdapter_Factory implements Factory<SearchAdapter> {
  private static final SearchAdapter_Factory INSTANCE = new SearchAdapter_Factory();

  public SearchAdapter_Factory() {  }

  @Override
  public SearchAdapter get() {  
    return new SearchAdapter();
  }

  public static Factory<SearchAdapter> create() {  
    return INSTANCE;
  }
}
