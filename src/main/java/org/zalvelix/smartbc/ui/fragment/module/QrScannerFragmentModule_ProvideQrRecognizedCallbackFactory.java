/*
 * Dagger Factory that supplies the QR callback by asking the module on each get(), so the host
 * activity is looked up at that moment.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;

public final class QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory implements Factory<QrRecognizedCallback> {
  private final QrScannerFragmentModule module;

  public QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory(QrScannerFragmentModule module) {
    this.module = module;
  }

  /**
   * A null callback, as when a non-prodom fragment has no activity yet, fails checkNotNull with a
   * NullPointerException.
   */
  @Override
  public QrRecognizedCallback get() {    return Preconditions.checkNotNull(
        module.provideQrRecognizedCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrRecognizedCallback> create(QrScannerFragmentModule module) {    return new QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory(module);
  }
}
