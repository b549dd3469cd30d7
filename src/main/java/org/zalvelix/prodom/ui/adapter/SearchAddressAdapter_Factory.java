/*
 * Dagger factory that builds SearchAddressAdapter with its no-argument constructor.
 */
package org.zalvelix.prodom.ui.adapter;

import dagger.internal.Factory;

public final class SearchAddressAdapter_Factory implements Factory<SearchAddressAdapter> {
  /**
   * The factory holds no state, so create() can always hand out this one shared instance.
   */
  private static final SearchAddressAdapter_Factory INSTANCE = new SearchAddressAdapter_Factory();

  @Override
  public SearchAddressAdapter get() {
    // Each call builds a new adapter, so callers never share one.
    return new SearchAddressAdapter();
  }

  public static Factory<SearchAddressAdapter> create() {
    return INSTANCE;
  }
}
