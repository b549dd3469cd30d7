/*
 * Supplies RequestOptions from ImageLoaderModule.providePlaceholderOptions; with no dependencies,
 * the factory keeps only the module and create() just wraps it.
 */
package org.zalvelix.smartbc.injection.modules;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvidePlaceholderOptionsFactory implements Factory<RequestOptions> {
  private final ImageLoaderModule module;

  public ImageLoaderModule_ProvidePlaceholderOptionsFactory(ImageLoaderModule module) {
    this.module = module;
  }

  @Override
  public RequestOptions get() {
    // Each get() calls DisplayOptionsFactory.makePlaceholderOptions through the module again; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePlaceholderOptions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestOptions> create(ImageLoaderModule module) {
    return new ImageLoaderModule_ProvidePlaceholderOptionsFactory(module);
  }
}
