/*
 * Waits for the fiscal printer to report its receipts as sent, then disconnects the printer and
 * returns true whatever the outcome, so callers cannot tell a timeout from success.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.NoRequestValues

open class FptrCheckSendReceiptUseCase
constructor(private val dataSource: FiscalPrinterDataSource,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<NoRequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor

  override fun execute(requestValues: NoRequestValues): Boolean {

    // Poll up to 10 times, 2 seconds apart, until the printer reports the receipts as sent
    var i = 0
    // An exception from the check or the sleep ends the wait early and is only logged, so the
    // disconnect below still runs.
    try {
      while (!dataSource.checkSendedReceipts() && i < 10) {
        Log.dr("Wait for sent receipt")
        Thread.sleep(2000)
        i++
      }
    } catch (e: Exception) {
      Log.ec(e)
    }

    // Reached after success, after a logged exception, or after the limit: with the printer never
    // ready, checkSendedReceipts is called 11 times with 10 sleeps, about 20 seconds in all.
    dataSource.disconnectPrinter()
    return true
  }
}
