/*
 * Supplies RequestOptions from ImageLoaderModule.provideDefaultOptions, which takes no
 * dependencies, so the factory holds only the module.
 */
package org.zalvelix.smartbc.injection.modules;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvideDefaultOptionsFactory implements Factory<RequestOptions> {
  private final ImageLoaderModule module;

  public ImageLoaderModule_ProvideDefaultOptionsFactory(ImageLoaderModule module) {
    this.module = module;
  }

  @Override
  public RequestOptions get() {
    // A null from DisplayOptionsFactory.makeDefaultOptions would surface here as
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideDefaultOptions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestOptions> create(ImageLoaderModule module) {
    return new ImageLoaderModule_ProvideDefaultOptionsFactory(module);
  }
}
