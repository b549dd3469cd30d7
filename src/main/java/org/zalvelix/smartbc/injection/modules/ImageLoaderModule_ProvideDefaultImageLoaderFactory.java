/*
 * Exposes ImageLoaderModule.provideDefaultImageLoader as a Factory<ImageLoader>, resolving a
 * RequestOptions from its provider on each get() call.
 */
package org.zalvelix.smartbc.injection.modules;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class ImageLoaderModule_ProvideDefaultImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<RequestOptions> optionsProvider;

  public ImageLoaderModule_ProvideDefaultImageLoaderFactory(ImageLoaderModule module, Provider<RequestOptions> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call builds a new GlideImageLoader and reads the header settings again through the
    // module; which options arrive depends on the provider passed to the constructor or create().
    return Preconditions.checkNotNull(
        module.provideDefaultImageLoader(optionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ImageLoaderModule module, Provider<RequestOptions> optionsProvider) {
    return new ImageLoaderModule_ProvideDefaultImageLoaderFactory(module, optionsProvider);
  }
}
