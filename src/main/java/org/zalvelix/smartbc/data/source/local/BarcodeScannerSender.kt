/*
 * Broadcasts scanned barcodes to registered receivers through a task scheduler. Input is stripped
 * to ASCII letters and digits, e.g. "12-34 ab" becomes "1234ab", and each receiver in the set when
 * the task runs gets the result.
 */
package org.zalvelix.smartbc.data.source.local

import java.util.concurrent.CopyOnWriteArraySet

import org.zalvelix.common.interfaces.BarcodeScannerReceiver
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.TaskScheduler

class BarcodeScannerSender(private val scheduler: TaskScheduler) {

    /**
     * The copy-on-write set lets receivers be added or removed while a broadcast iterates over it.
     */
    private val listeners = CopyOnWriteArraySet<BarcodeScannerReceiver?>()

    fun addReceiver(receiver: BarcodeScannerReceiver) {
        listeners.add(receiver)
    }

    fun removeReceiver(receiver: BarcodeScannerReceiver) {
        listeners.remove(receiver)
    }

    private val bcRegex = Regex("[^A-Za-z0-9]")

    fun sendBarcodeMessage(barcode: String) {
        try {
            var barcodeStr = barcode
            barcodeStr = barcodeStr.replace(bcRegex, "")
            // A val snapshot is captured by the Runnable instead of the reassigned var.
            val bcStr = barcodeStr
            scheduler.execute(Runnable {
                listeners.forEach { it?.onBarcodeReceived(bcStr) }
            })
        } catch(t: NumberFormatException) {
            Log.ec("Barcode \"$barcode\" is not valid", t)
        }
    }
}
