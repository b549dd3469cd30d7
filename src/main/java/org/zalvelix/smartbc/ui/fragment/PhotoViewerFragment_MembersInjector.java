/*
 * Static helper that writes a ready ImageLoader into a PhotoViewerFragment's package-visible
 * field.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class PhotoViewerFragment_MembersInjector {
  public static void injectImageLoader(PhotoViewerFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
