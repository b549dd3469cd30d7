/*
 * Static setters write the permission helper, presenter and recognized-object callback into the
 * package-visible @Inject fields of a QrScannerFragment, one method per field, with no checks on
 * the passed values.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;
import org.zalvelix.smartbc.util.Permission;

public final class QrScannerFragment_MembersInjector {
  public static void injectPermission(QrScannerFragment instance, Permission permission) {
    instance.permission = permission;
  }

  public static void injectPresenter(QrScannerFragment instance, QrScannerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBarcodeRecognizedCallback(
      QrScannerFragment instance, QrRecognizedCallback barcodeRecognizedCallback) {
    instance.barcodeRecognizedCallback = barcodeRecognizedCallback;
  }
}
