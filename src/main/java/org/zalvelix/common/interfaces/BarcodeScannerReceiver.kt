/*
 * Receives each scanned barcode as a string through one callback method.
 */
package org.zalvelix.common.interfaces

interface BarcodeScannerReceiver {
    fun onBarcodeReceived(barcode: String)
}
