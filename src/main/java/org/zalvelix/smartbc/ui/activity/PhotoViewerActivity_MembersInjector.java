package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

/**
 * Assigns the fields directly, so they must stay non-private.
 */
public final class PhotoViewerActivity_MembersInjector {
  public static void injectGalleryPermission(PhotoViewerActivity instance, Permission galleryPermission) {
    instance.galleryPermission = galleryPermission;
  }

  public static void injectImageLoader(PhotoViewerActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
