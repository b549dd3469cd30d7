/*
 * Exposes ImageLoaderModule.providePlaceholderImageLoader as a Factory<ImageLoader>; get()
 * resolves RequestOptions from the stored provider and passes them to the module.
 */
package org.zalvelix.smartbc.injection.modules;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class ImageLoaderModule_ProvidePlaceholderImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<RequestOptions> optionsProvider;

  public ImageLoaderModule_ProvidePlaceholderImageLoaderFactory(ImageLoaderModule module, Provider<RequestOptions> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public ImageLoader get() {
    // The module builds this loader the same way as the default one, so whether placeholder
    // behaviour appears depends entirely on the options provider handed in here.
    return Preconditions.checkNotNull(
        module.providePlaceholderImageLoader(optionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ImageLoaderModule module, Provider<RequestOptions> optionsProvider) {
    return new ImageLoaderModule_ProvidePlaceholderImageLoaderFactory(module, optionsProvider);
  }
}
