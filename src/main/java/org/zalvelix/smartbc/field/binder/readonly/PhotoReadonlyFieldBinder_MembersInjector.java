/*
 * Assigns the image loader to a photo binder's package-private field on behalf of the Dagger
 * component.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class PhotoReadonlyFieldBinder_MembersInjector {
  public static void injectImageLoader(PhotoReadonlyFieldBinder instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
