/*
 * Static setters, one for each injected field of AbstractFileEditableFieldBinder, that assign the
 * supplied dependency straight to that field on a given instance; the same-package access lets
 * them write its package-private fields.
 */
package org.zalvelix.smartbc.field.binder.editable;

import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class AbstractFileEditableFieldBinder_MembersInjector {
  public static void injectImageLoader(
      AbstractFileEditableFieldBinder instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectCameraPermission(
      AbstractFileEditableFieldBinder instance, Permission cameraPermission) {
    instance.cameraPermission = cameraPermission;
  }

  public static void injectReadStoragePermission(
      AbstractFileEditableFieldBinder instance, Permission readStoragePermission) {
    instance.readStoragePermission = readStoragePermission;
  }

  public static void injectWriteStoragePermission(
      AbstractFileEditableFieldBinder instance, Permission writeStoragePermission) {
    instance.writeStoragePermission = writeStoragePermission;
  }
}
