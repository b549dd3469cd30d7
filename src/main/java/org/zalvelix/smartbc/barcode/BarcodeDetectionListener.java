/*
 * Callback receiving a detected barcode's value as a string.
 */
package org.zalvelix.smartbc.barcode;

public interface BarcodeDetectionListener {

    void onDetected(String value);

}
