/*
 * Assigns the image loader to a location binder's package-private field on behalf of the Dagger
 * component.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class LocationFieldBinder_MembersInjector {
  public static void injectImageLoader(LocationFieldBinder instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
