/*
 * Shared base for the fiscal printer use cases. It narrows the error handling of
 * InterceptableUseCase so that a JavaPOS failure reaches the parent handler as a
 * FiscalPrinterException with the same error code.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import jpos.JposException
import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

abstract class FptrInterceptableUseCase<Q : UseCase.RequestValues, P : Any?> : InterceptableUseCase<Q, P> () {
  // JavaPOS errors with a message are passed on as FiscalPrinterException
  override fun onError(e: Exception) {
    if (e is JposException && !e.message.isNullOrEmpty()) {
      super.onError(FiscalPrinterException(e.errorCode, e.message!!))
    } else {
      super.onError(e)
    }
  }
}
