/*
 * Declares the entry point that fills a QrScannerFragment's injected fields.
 */
package org.zalvelix.smartbc.ui.fragment.component;

import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;

public interface QrScannerFragmentComponent {
  void inject(QrScannerFragment qrScannerFragment);
}
