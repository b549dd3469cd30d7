/*
 * Lets Dagger get the QrScannerView that QrScannerFragmentModule provides, with a null check on
 * each call.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;

/**
 * Wraps QrScannerFragmentModule.provideView as a Dagger Factory; the module is asked again on every
 * get().
 */
public final class QrScannerFragmentModule_ProvideViewFactory implements Factory<QrScannerView> {
  private final QrScannerFragmentModule module;

  public QrScannerFragmentModule_ProvideViewFactory(QrScannerFragmentModule module) {
    this.module = module;
  }

  @Override
  public QrScannerView get() {
    // Returns the module's view unchanged; if provideView gives null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly.
   */
  public static Factory<QrScannerView> create(QrScannerFragmentModule module) {
    return new QrScannerFragmentModule_ProvideViewFactory(module);
  }
}
