/*
 * Supplies the store base URL string by calling OnlineStoreActivityModule.getStoreUrl on every
 * get.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineStoreActivityModule_GetStoreUrlFactory implements Factory<String> {
  private final OnlineStoreActivityModule module;

  public OnlineStoreActivityModule_GetStoreUrlFactory(OnlineStoreActivityModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
    // The module returns a string literal, so this null check passes on every call.
    return Preconditions.checkNotNull(module.getStoreUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(OnlineStoreActivityModule module) {  
    return new OnlineStoreActivityModule_GetStoreUrlFactory(module);
  }
}
